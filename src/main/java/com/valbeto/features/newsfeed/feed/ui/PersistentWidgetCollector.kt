/*
 * Passes persistent-widget results from a flow into the view model. The value is replaced only
 * when unwrapOrNull gives a non-null result. Otherwise the current value is written back, so a
 * failed emission keeps the last good data.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.result.Result
import app.result.unwrapOrNull
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import kotlinx.coroutines.flow.FlowCollector

internal class PersistentWidgetCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<Result<PersistentWidgetData>> {
    override suspend fun emit(value: Result<PersistentWidgetData>) {
        viewModel._persistentWidgetResult.value = value.unwrapOrNull()
            ?: viewModel._persistentWidgetResult.value
    }
}
