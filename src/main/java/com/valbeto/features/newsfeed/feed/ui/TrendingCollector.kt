/*
 * Watches network states and asks the view model to refresh trending topics whenever a loading
 * state arrives.
 */
package com.valbeto.features.newsfeed.feed.ui

import kotlinx.coroutines.flow.FlowCollector
import app.result.LoadingState
import app.result.NetworkState

/**
 * TrendingCollector: Collects LoadingState from Flow<NetworkState> and triggers trending refresh.
 */
class TrendingCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        // Other states are ignored, and each LoadingState emission triggers its own refresh.
        if (value is LoadingState) {
            viewModel.refreshTrendingTopics()
        }
    }
}
