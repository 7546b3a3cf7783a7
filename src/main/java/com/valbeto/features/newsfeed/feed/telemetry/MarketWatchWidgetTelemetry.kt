/*
 * Sends impression and click events for the business market widget to TrackingManager via
 * TrackingUtils.track. Each public method fills a primary map whose source comes from
 * screenInfo.prev, and the private track helper adds the fixed trackingOptions.
 */
package com.valbeto.features.newsfeed.feed.telemetry

import tracking.TrackingUtils
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class MarketWatchWidgetTelemetry(private val screenInfo: ScreenInfo) {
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
     * category may be null and is then sent as null. The click event carries Widget ID as a
     * string, and the one-based Index turns position 2 into 3.
     */
    fun trackFeedWidgetClicked(
        index: Int,
        widgetId: Long,
        category: String?,
        widgetTitle: String,
    ) {
        track(
            eventName = "Business Market Widget Clicked",
            primary =
                mapOf(
                    "Source" to screenInfo.prev,
                    "Widget ID" to widgetId.toString(),
                    "Category" to category,
                    "Widget Title" to widgetTitle,
                    "Index" to (index + 1),
                ),
        )
    }

    /**
     * The shown event has no Widget ID, so impressions can be matched to clicks only by Widget
     * Title and Index.
     */
    fun trackFeedWidgetShown(
        index: Int,
        widgetTitle: String,
    ) {
        track(
            eventName = "Business Market Widget Shown",
            primary =
                mapOf(
                    "Source" to screenInfo.prev,
                    "Widget Title" to widgetTitle,
                    "Index" to (index + 1),
                ),
        )
    }
}
