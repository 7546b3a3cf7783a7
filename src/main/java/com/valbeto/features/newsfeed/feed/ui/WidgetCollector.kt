/*
 * Stores each successfully loaded widget, typed only as TypeProvider, in the view model's widget
 * LiveData, which WidgetLoader feeds.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.result.unwrapOrNull
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result
import app.type.TypeProvider

/**
 * WidgetCollector: Collects loaded Widget from Flow<Result> and updates UI.
 */
class WidgetCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<Result<TypeProvider>> {

    override suspend fun emit(value: Result<TypeProvider>) {
        // Failed or null results leave the previously posted widget untouched.
        value.unwrapOrNull()?.let { widget ->
            viewModel._widgetLiveData.value = widget
        }
    }
}
