/*
 * Wraps an upstream network-state flow so that every collection routes values through
 * NetworkStateMapperCollector, which rewrites missing-bottom-sheet errors to idle before they
 * reach the real collector.
 */
package com.valbeto.features.newsfeed.feed.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.NetworkState

/**
 * NetworkStateMapper: Maps network states from upstream Flow, handling BottomSheetNotFoundException.
 */
class NetworkStateMapper(
    private val upstream: Flow<NetworkState>,
    private val viewModel: NewsFeedViewModel,
) : Flow<NetworkState> {

    override suspend fun collect(collector: FlowCollector<NetworkState>) {
        // Each collect call starts a fresh upstream collection; this flow keeps no state of its
        // own.
        upstream.collect(NetworkStateMapperCollector(collector, viewModel))
    }
}
