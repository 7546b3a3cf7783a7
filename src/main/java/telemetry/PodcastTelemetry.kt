/*
 * Sends every podcast event through TrackingUtils.sendTracking with one fixed set of options and
 * no counters or user properties.
 */
package telemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils

/**
 * Sends the audio (podcast) player events: opened, seek backward/forward, with the payload the
 * screen builds.
 */
class PodcastTelemetry {
    /**
     * Firebase and CleverTap are set on; the other flags keep the defaults of TrackingOptions.
     */
    private val trackingOptions = TrackingOptions(firebase = true, cleverTap = true)

    fun track(eventName: String, eventPayload: Map<String, Any?>) {
        // Both user property maps are null, so sendTracking passes null people properties.
        TrackingUtils.sendTracking(
            trackingManager = TrackingManager,
            eventName = eventName,
            properties = eventPayload,
            intProperties = null,
            userProperties = null,
            jsonUserProperties = null,
            options = trackingOptions,
        )
    }

    /**
     * Same call as track, under the other name.
     */
    fun trackEvent(eventName: String, eventsMap: Map<String, Any?>) = track(eventName, eventsMap)
}
