/*
 * Mirrors every network state into the view model's state holder and also reports error states to
 * loading-error tracking.
 */
package com.valbeto.features.newsfeed.feed.ui

import kotlinx.coroutines.flow.FlowCollector
import app.result.ErrorState
import app.result.NetworkState

// NetworkStateCollector: Collects network state from Flow<NetworkState> and updates UI.
class NetworkStateCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        viewModel._networkState.value = value
        // Only ErrorState values are tracked; other states are just published.
        if (value is ErrorState) viewModel.trackLoadingErrorEvent(value)
    }
}
