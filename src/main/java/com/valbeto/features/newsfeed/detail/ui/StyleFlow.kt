/*
 * Collecting this flow collects the upstream through a StyleCollector, so each int becomes an
 * Event of the view model's style, and nothing runs until collection starts.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.base.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StyleFlow(
    private val upstream: Flow<Int>,
    private val viewModel: NewsDetailViewModel,
) : Flow<Event<Int>> {

    override suspend fun collect(collector: FlowCollector<Event<Int>>) {
        upstream
            .collect(
                StyleCollector(
                    downstream = collector,
                    viewModel = viewModel,
                ),
            )
    }
}
