/*
 * Builds bookmark analytics events for one screen and hands them to TrackingUtils.sendTracking
 * through a private track helper. Each public method assembles an event name and property map,
 * mixing the caller's content data with fields read from the ScreenInfo given at construction.
 */
package com.valbeto.libraries.newscommonmodels.telemetry

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.tracking.ContentTelemetryData
import tracking.TrackingUtils

class BookmarkTelemetry(
    private val screenInfo: ScreenInfo,
) {
    /**
     * Default delivery options for events that don't pass their own: firebase and cleverTap on,
     * mixpanel off.
     */
    private val trackingOptions =
        TrackingOptions(
            firebase = true,
            cleverTap = true,
            mixpanel = false,
        )

    private fun track(
        eventName: String,
        properties: Map<String, Any?>,
        userProperties: Map<String, Any?>? = null,
        jsonUserProperties: Map<String, Any?>? = null,
        intProperties: Map<String, Int>? = null,
        options: TrackingOptions = trackingOptions,
    ) {
        TrackingUtils.sendTracking(
            trackingManager = TrackingManager,
            eventName = eventName,
            properties = properties,
            intProperties = intProperties,
            userProperties = userProperties,
            jsonUserProperties = jsonUserProperties,
            options = options,
        )
    }

    /**
     * One method covers both directions: saved picks "Content Saved" or "Content Un-Saved" as the
     * event name, and the int property "Content Saved" carries 1 or -1, so un-saving an item sends
     * -1 under the same key.
     */
    fun trackContentSaved(
        saved: Boolean,
        source: String,
        data: ContentTelemetryData,
        url: String? = null,
        attributeToken: String?,
    ) {
        // This call overrides the class default with a TrackingOptions that sets only cleverTap
        // explicitly, so its other flags take the constructor's defaults rather than the values in
        // trackingOptions.
        track(
            eventName = if (saved) "Content Saved" else "Content Un-Saved",
            properties =
            mapOf(
                "Source" to source,
                "Sub Source" to data.subSource,
                "Source Section" to screenInfo.section,
                "Content ID" to data.contentId,
                "Content Category" to data.contentCategory,
                "Content Title" to data.contentTitle,
                "Author Name" to data.authorName,
                "Content Type" to data.contentType,
                "Published Datetime" to data.publishedDateTime,
                "URL" to url,
                "Attribute Token" to attributeToken,
            ),
            intProperties =
            mapOf(
                "Content Saved" to (if (saved) 1 else -1),
            ),
            options = TrackingOptions(cleverTap = true),
        )
    }

    /**
     * Source is screenInfo.prev, so the event names the screen the user came from, while Source
     * Section comes from this screen's section.
     */
    fun trackScreenOpen() {
        track(
            eventName = "Saved Content Section Visited",
            properties =
            mapOf(
                "Source" to screenInfo.prev,
                "Source Section" to screenInfo.section,
            ),
        )
    }
}
