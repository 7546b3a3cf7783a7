/*
 * Exposes the sub-category stories repository as a flow use case. execute passes its String
 * parameter unchanged to getAllFeedItems and returns that flow, and the dispatcher goes to the
 * FlowUseCase base.
 */
package com.valbeto.libraries.newscommonmodels.grid.data.domain

import app.core.usecase.FlowUseCase
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

open class BaseStoriesFetchUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val storiesRepository: ISubCatsStoriesRepository,
) : FlowUseCase<String, Result<List<NewsFeedParsedDataModel>>>(coroutineDispatcher) {
    override fun execute(parameters: String): Flow<Result<List<NewsFeedParsedDataModel>>> {
        // Generic types are erased, so this cast only relabels the flow's type and checks no
        // element.
        @Suppress("UNCHECKED_CAST")
        return storiesRepository.getAllFeedItems(parameters) as Flow<Result<List<NewsFeedParsedDataModel>>>
    }
}
