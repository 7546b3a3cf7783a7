package app.telemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * The deep-link events: the app's first open coming through a deep link, with the time it was
 * seen (epoch milliseconds).
 */
class DeepLinkTelemetry {

    fun firstOpenViaDeeplink(timeMillis: Long) {
        TrackingManager.track(
            "First Open Via Deeplink",
            mapOf("Time" to timeMillis),
            TrackingOptions(),
        )
    }
}
