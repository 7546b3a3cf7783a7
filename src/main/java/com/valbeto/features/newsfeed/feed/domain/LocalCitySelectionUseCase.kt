package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.features.newsfeed.feed.repository.LocalCitySelectionRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase

/**
 * To check if User has selected city for Local Category or not
 *
 */
class LocalCitySelectionUseCase(
    private val localCitySelectionRepository: LocalCitySelectionRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(
    dispatcher
) {
    /**
     * Unit parameter: the answer comes only from the repository, so each call reflects the current
     * stored selection.
     */
    override suspend fun execute(parameter: Unit): Boolean {
        return localCitySelectionRepository.isLocalCitiesSelected()
    }

}
