/*
 * Maps each incoming int through the view model's getStyle and forwards the result, wrapped in an
 * Event, to the downstream collector.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.base.Event
import kotlinx.coroutines.flow.FlowCollector

class StyleCollector(
    private val downstream: FlowCollector<Event<Int>>,
    private val viewModel: NewsDetailViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        downstream.emit(
            value
                .run(viewModel::getStyle)
                .let(::Event),
        )
    }
}
