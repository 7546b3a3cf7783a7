/*
 * Turns a tapped category into a deep link through the view model's use case and, on success,
 * posts it as a one-shot navigation Event; any other result is dropped without user feedback.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.base.Event
import app.registry3.DeepLinkResult
import app.result.Success

/**
 * CategoryClickHandler: Handles category click logic, including deep link navigation.
 */
class CategoryClickHandler(
    private val position: Int,
    private val newsFeedParsedDataModel: NewsFeedParsedDataModel,
    private val viewModel: NewsFeedViewModel,
) {

    suspend fun handle() {
        val uiModel = newsFeedParsedDataModel
        // The third argument is a location label built from the category name, for example "From
        // Location - Sports" for a category named Sports.
        val parameter = CategoryDeepLinkUseCase.Parameter(position, uiModel, "From Location - ${uiModel.categoryName}")

        // Only a Success leads to navigation, and its untyped data is cast to DeepLinkResult
        // before being wrapped in an Event.
        when (val result = viewModel.categoryDeepLinkUseCase(parameter)) {
            is Success<*> -> viewModel._navigationOpenableLiveData.value = Event(result.data as DeepLinkResult)
            else -> {}
        }
    }
}
