/*
 * Sends analytics events for an election-faces widget in the news feed to TrackingManager through
 * TrackingUtils.track. Each public method builds a primary property map from its arguments and the
 * source screen read from screenInfo.prev, then hands it to the private track helper. That helper
 * adds the fixed trackingOptions and leaves every other slot null. The shown and clicked events
 * share the Widget ID, Content Type and Index keys, so the two can be matched.
 */
package com.valbeto.features.newsfeed.feed.telemetry

import tracking.TrackingUtils
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class ElectionFacesWidgetTelemetry(private val screenInfo: ScreenInfo) {
    /**
     * Built once and passed unchanged with every event this class sends.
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
     * The index is reported one-based, so adapter position 0 is sent as 1. widgetId is sent as its
     * decimal string, the same form the shown event uses.
     */
    fun trackFeedWidgetClicked(
        index: Int,
        widgetId: Long,
        condidateName: String,
        constituencyName: String,
        scrollDepth: Int,
    ) {
        track(
            eventName = "Feed Widget Clicked",
            primary =
                mapOf(
                    "Source" to screenInfo.prev,
                    "Widget ID" to widgetId.toString(),
                    "Content Type" to "Election Faces",
                    "Content Title" to condidateName,
                    "Content Location" to constituencyName,
                    "Index" to (index + 1),
                    "Scroll Depth" to scrollDepth,
                ),
        )
    }

    fun trackFeedWidgetShown(
        index: Int,
        widgetId: Long,
    ) {
        track(
            eventName = "Feed Widget Shown",
            primary =
                mapOf(
                    "Source" to screenInfo.prev,
                    "Widget ID" to widgetId.toString(),
                    "Content Type" to "Election Faces",
                    "Index" to (index + 1),
                ),
        )
    }
}
