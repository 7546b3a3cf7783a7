/*
 * Sends the search screen's events to Mixpanel only, each built from the screen info.
 */
package telemetry

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Analytics of the search screen: its visit, the section (latest/relevance) the user switches to
 * after a search, and the screen's click events, each with the screen it was opened from.
 */
class SearchTelemetry(
    val screenInfo: ScreenInfo,
) {
    /**
     * Firebase and Branch are off; Mixpanel is the only destination.
     */
    private val options = TrackingOptions(
        firebase = false,
        mixpanel = true,
        branch = false,
    )

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        TrackingManager.trackEvent(eventName, properties, options = options)
    }

    fun trackSearchVisited() {
        trackEvent(
            "Search Visited",
            mapOf("Source" to screenInfo.prev, "Source Section" to screenInfo.section),
        )
    }

    fun onSectionChanged(entry: String, category: String) {
        trackEvent(
            "Search Section Changed",
            mapOf("Source" to screenInfo.current, "Search Entry" to entry, "Sub Source" to category),
        )
    }
}
