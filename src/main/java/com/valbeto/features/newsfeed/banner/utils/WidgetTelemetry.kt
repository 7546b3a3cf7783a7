/*
 * Sends feed widget analytics events through TrackingManager with shared source, section and
 * content properties. Content Type defaults to a fixed tally label.
 */
package com.valbeto.features.newsfeed.banner.utils

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class WidgetTelemetry(private val screenInfo: ScreenInfo) {

    private val trackingOptions =
        TrackingOptions(true, true, false, false)

    /**
     * Values may be null, so absent titles or locations are passed to TrackingManager as null
     * entries.
     */
    private fun coreWidgetPropertyMap(
        contentId: String,
        contentTitle: String?,
        contentLocation: String? = null,
        contentType: String? = "Election Result Tally"
    ): Map<String, String?> {
        return mapOf(
            "Source" to screenInfo.current,
            "Source Section" to screenInfo.section,
            "Content ID" to contentId,
            "Content Title" to contentTitle,
            "Content Type" to contentType,
            "Content Location" to contentLocation
        )
    }

    /**
     * Sends an event on every call. No shown flag is kept here, so the caller controls how often
     * it runs.
     */
    fun trackWidgetShownOnce(widgetId: String, title: String?) {
        TrackingManager.trackEvent("Feed Widget Shown", coreWidgetPropertyMap(widgetId, title), trackingOptions)
    }

    fun trackWidgetItemClicked(
        widgetId: String,
        title: String?,
        category: String?,
        location: String?
    ) {
        // Adds Category on top of the base properties, keeping the default Content Type.
        val properties = coreWidgetPropertyMap(
            contentId = widgetId,
            contentTitle = title,
            contentLocation = location
        ).plus(
            mapOf("Category" to category)
        )
        TrackingManager.trackEvent("Feed Widget Item Selected", properties, trackingOptions)
    }
}
