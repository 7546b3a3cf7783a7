/*
 * Loads widget info without parameters and collects it into a WidgetCollector.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.widget2.GetWidgetInfoUseCase

/**
 * WidgetLoader: Loads widget data using GetWidgetInfoUseCase.
 */
class WidgetLoader(
    private val widgetUseCase: GetWidgetInfoUseCase,
    private val viewModel: NewsFeedViewModel,
) {

    suspend fun load() {
        // The use case takes Unit as its argument, and collection suspends until its flow ends.
        widgetUseCase(Unit)
            .collect(WidgetCollector(viewModel))
    }
}
