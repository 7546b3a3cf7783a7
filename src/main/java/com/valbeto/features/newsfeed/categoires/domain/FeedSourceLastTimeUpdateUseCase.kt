/*
 * Records when a feed source was last visited by passing the visit's id, feed type and timestamp
 * in milliseconds straight to the repository. It returns nothing, and how the time is stored is
 * left to FeedSourceVisitedTimeRepository.
 */
package com.valbeto.features.newsfeed.categoires.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.categoires.ui.models.FeedSourceLastVisit
import com.valbeto.features.newsfeed.common.data.repository.FeedSourceVisitedTimeRepository

class FeedSourceLastTimeUpdateUseCase(
    dispatcher: CoroutineDispatcher,
    private val feedSourceVisitedTimeRepository: FeedSourceVisitedTimeRepository,
) : SuspendUseCase<FeedSourceLastVisit, Unit>(dispatcher) {
    override suspend fun execute(data: FeedSourceLastVisit) {
        feedSourceVisitedTimeRepository.updateLastVisitTime(
            id = data.id,
            type = data.feedType,
            timeInMillis = data.lastVisitTime,
        )
    }
}
