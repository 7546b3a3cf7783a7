/*
 * Passes trending-topic results from a flow into the view model. The value is replaced only when
 * unwrapOrNull gives a non-null result. Otherwise the existing value is written back, so a failed
 * emission keeps the last good data on screen.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.result.Result
import app.result.unwrapOrNull
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import kotlinx.coroutines.flow.FlowCollector

internal class TrendingTopicsCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<Result<TrendingTopicWidgetData>> {
    override suspend fun emit(value: Result<TrendingTopicWidgetData>) {
        viewModel._trendingTopicsResult.value = value.unwrapOrNull()
            ?: viewModel._trendingTopicsResult.value
    }
}
