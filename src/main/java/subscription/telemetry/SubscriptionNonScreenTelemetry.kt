/*
 * Sends two "Tech Log" events through TrackingManager with one shared set of options. The request
 * event is sent before the API call and the response event after it. Both put the request source
 * in "Tech Property 1" and end with a millisecond timestamp taken at call time, so the delay
 * between the two can be measured.
 */
package subscription.telemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * The subscription status sync's own "Tech Log" events (no screen): the request, with the status
 * stored before it, and the answer of the subscription service.
 */
class SubscriptionNonScreenTelemetry {

    /**
     * Only Firebase receives these events; ComScore and Mixpanel are turned off.
     */
    private val options = TrackingOptions(firebase = true, comscore = false, mixPanel = false)

    /**
     * The stored status goes in "Tech Property 2" and the timestamp in "Tech Property 3".
     */
    fun trackRequestApiEvent(requestSource: String, storedStatus: String) {
        TrackingManager.track(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "subscriptionStatusRequest",
                "Tech Property 1" to requestSource,
                "Tech Property 2" to storedStatus,
                "Tech Property 3" to System.currentTimeMillis(),
            ),
            options,
        )
    }

    /**
     * Null status, type or pt values go into the map as they are; the timestamp moves to "Tech
     * Property 5".
     */
    fun trackResponseApiEvent(requestSource: String, status: String?, type: String?, pt: String?) {
        TrackingManager.track(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "subscriptionStatusResponse",
                "Tech Property 1" to requestSource,
                "Tech Property 2" to status,
                "Tech Property 3" to type,
                "Tech Property 4" to pt,
                "Tech Property 5" to System.currentTimeMillis(),
            ),
            options,
        )
    }
}
