package app.telemetry

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils

/**
 * Sends the dark mode settings events; screenInfo gives the screen they were opened from.
 */
class DarkModeTelemetry(
    val screenInfo: ScreenInfo,
) {
    private val trackingOptions =
        // Analytics (firebase, mixpanel) and CRM (CleverTap); not comscore, branch or the in-house
        // analytics.
        TrackingOptions(true, false, true, false, true, false)

    fun track(
        eventName: String,
        properties: Map<String, Any?>,
        userProperties: Map<String, Any?>? = null,
    ) {
        TrackingUtils.sendTracking(
            trackingManager = TrackingManager,
            eventName = eventName,
            properties = properties,
            intProperties = null,
            userProperties = userProperties,
            jsonUserProperties = null,
            options = trackingOptions,
        )
    }
}
