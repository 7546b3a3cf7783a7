package app.telemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * The login flow controller's tech events ("loginControllerStatus" of the standard login flow:
 * "Init", "Destory", the user's skip or close), sent as the app's other tech events are (Mixpanel only).
 */
class LoginFlowControllerTelemetry {
    private val options = TrackingOptions(false, false, true, false, false, false)

    fun logControllerStatus(eventType: String, payload: Map<String, Any?>) {
        TrackingManager.track(eventType, payload, options)
    }
}
