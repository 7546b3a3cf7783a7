/*
 * Sends shown and clicked analytics events for the feed icon widget through TrackingUtils.track to
 * TrackingManager. Each public method builds one primary property map, with the source taken from
 * screenInfo.current, and passes it to the private track helper. That helper supplies the shared
 * trackingOptions and nulls for the other slots. Both events carry Index, Widget ID, Widget Title,
 * Count and Content Type, so a click can be joined to its impression.
 */
package com.valbeto.features.newsfeed.feed.telemetry

import tracking.TrackingUtils
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class IconsWidgetTelemetry(private val screenInfo: ScreenInfo) {
    private val trackingOptions =
        TrackingOptions(false, true, false)

    /**
     * The fourth argument is always null, and no caller here passes counts, secondary or tertiary,
     * so each event carries only its primary map.
     */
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
     * contentTitle may be null and is stored as null in the map. ctaIconType goes under the "CTA"
     * key. The index is one-based, so position 4 is sent as 5.
     */
    fun trackIconsWidgetClicked(
        index: Int,
        widgetId: Long,
        widgetTitle: String,
        count: Int,
        ctaIconType: String,
        contentTitle: String?,
        screenDepth: Int,
    ) {
        track(
            eventName = "Feed Widget Clicked",
            primary =
                mapOf(
                    "Source" to screenInfo.current,
                    "Index" to (index + 1),
                    "Widget ID" to widgetId.toString(),
                    "Widget Title" to widgetTitle,
                    "Count" to count,
                    "CTA" to ctaIconType,
                    "Content Type" to "Feed Icon Widget",
                    "Content Title" to contentTitle,
                    "Screen Depth" to screenDepth,
                ),
        )
    }

    /**
     * Sends the same keys as the click event minus CTA, Content Title and Screen Depth.
     */
    fun trackIconsWidgetShown(
        index: Int,
        widgetId: Long,
        widgetTitle: String,
        count: Int,
    ) {
        track(
            eventName = "Feed Widget Shown",
            primary =
                mapOf(
                    "Source" to screenInfo.current,
                    "Index" to (index + 1),
                    "Widget ID" to widgetId.toString(),
                    "Widget Title" to widgetTitle,
                    "Content Type" to "Feed Icon Widget",
                    "Count" to count,
                ),
        )
    }
}
