/*
 * Wraps an upstream flow of results as a Flow of RefreshState, converting each item through a new
 * RefreshFlowCollector on every collection.
 */
package com.valbeto.features.newsfeed.feed.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.RefreshState
import app.result.Result

class RefreshFlow(private val upstream: Flow<Result<Any>>) : Flow<RefreshState> {

    override suspend fun collect(collector: FlowCollector<RefreshState>) {
        upstream.collect(RefreshFlowCollector(collector))
    }

}
