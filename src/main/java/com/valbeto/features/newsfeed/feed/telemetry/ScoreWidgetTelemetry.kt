/*
 * Sends shown and clicked analytics events for the cricket score widget to TrackingManager through
 * TrackingUtils.track. Each public method builds a primary map holding the source from
 * screenInfo.prev, a one-based index and the widget title. The private track helper attaches the
 * fixed trackingOptions.
 */
package com.valbeto.features.newsfeed.feed.telemetry

import tracking.TrackingUtils
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class ScoreWidgetTelemetry(private val screenInfo: ScreenInfo) {
    /**
     * The same options object goes with both cricket events.
     */
    private val trackingOptions =
        TrackingOptions(false, true, false)

    private fun track(
        eventName: String,
        primary: Map<String, Any?>,
        counts: Map<String, Int>? = null,
        secondary: Map<String, Any?>? = null,
        tertiary: Map<String, Any?>? = null,
    ) {
        TrackingUtils.track(
            TrackingManager,
            eventName,
            primary,
            null,
            counts,
            secondary,
            tertiary,
            trackingOptions,
        )
    }

    /**
     * Index is one-based, so the first card in the feed at position 0 is sent as 1.
     */
    fun trackCricketCardClicked(
        index: Int,
        widgetTitle: String,
    ) {
        track(
            eventName = "Cricket Widget Clicked",
            primary =
                mapOf(
                    "Source" to screenInfo.prev,
                    "Index" to (index + 1),
                    "Widget Title" to widgetTitle,
                ),
        )
    }

    /**
     * Uses the same three keys as the click event, so a shown event and a clicked event can be
     * paired.
     */
    fun trackCricketCardShown(
        index: Int,
        widgetTitle: String,
    ) {
        track(
            eventName = "Cricket Widget Shown",
            primary =
                mapOf(
                    "Source" to screenInfo.prev,
                    "Index" to (index + 1),
                    "Widget Title" to widgetTitle,
                ),
        )
    }
}
