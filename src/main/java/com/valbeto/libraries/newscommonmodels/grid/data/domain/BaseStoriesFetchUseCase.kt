package com.valbeto.libraries.newscommonmodels.grid.data.domain

import app.core.usecase.FlowUseCase
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Thin use case that delegates to the repository; the dispatcher is handed to FlowUseCase, which
 * decides where the flow runs.
 */
open class BaseStoriesFetchUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val storiesRepository: ISubCatsStoriesRepository,
) : FlowUseCase<String, String>(coroutineDispatcher) {
    /**
     * The parameter string is passed unchanged to getAllFeedItems.
     */
    override fun execute(parameters: String): Flow<String> {
        return storiesRepository.getAllFeedItems(parameters)
    }
}
