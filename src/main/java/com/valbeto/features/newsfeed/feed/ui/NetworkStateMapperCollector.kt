/*
 * Sits between the upstream and downstream collectors and forwards every network state unchanged,
 * except that an ErrorState caused by BottomSheetNotFoundException is replaced with IdleState.
 */
package com.valbeto.features.newsfeed.feed.ui

import kotlinx.coroutines.flow.FlowCollector
import app.result.BottomSheetNotFoundException
import app.result.ErrorState
import app.result.IdleState
import app.result.NetworkState

class NetworkStateMapperCollector(
    private val downstream: FlowCollector<NetworkState>,
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        val finalState = if (value is ErrorState && value.error is BottomSheetNotFoundException) {
            // Such errors are reported as an empty screen in telemetry, and downstream sees idle
            // instead of an error.
            viewModel.newsFeedTelemetry.trackEmptyScreenShown()
            IdleState
        } else {
            value
        }
        // Emission suspends until the downstream collector has handled the value.
        downstream.emit(finalState)
    }
}
