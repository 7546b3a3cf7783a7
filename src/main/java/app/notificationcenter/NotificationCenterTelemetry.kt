/*
 * Builds the notification centre's analytics payload from the screen it was opened from, and sends
 * a screen-visit event through TrackingManager with fixed destination flags.
 */
package app.notificationcenter

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Events of the notification centre, tagged with the screen it was opened from. The page change
 * listener adds the selected section to [properties] and sends with [analyticsContext].
 */
class NotificationCenterTelemetry(private val screenInfo: ScreenInfo) {

    /**
     * The getter rebuilds the map on every read, so a change in screenInfo shows up in the next
     * event.
     */
    val properties: Map<String, Any?>
        get() = mapOf(
            "Source" to screenInfo.prev,
            "Source Section" to screenInfo.section,
        )

    val analyticsContext: TrackingOptions = TrackingOptions(firebase = true, cleverTap = true, mixpanel = false)

    fun trackScreenVisited() {
        TrackingManager.trackEvent("Notification Section Visited", properties, analyticsContext)
    }
}
