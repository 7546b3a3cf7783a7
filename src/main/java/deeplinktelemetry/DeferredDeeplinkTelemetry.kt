/*
 * Sends the deferred deep-link open event to the tracking manager with one fixed set of tracking
 * options.
 */
package deeplinktelemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/** Analytics of deferred deep links (links that reached the app through an install or an ad). */
class DeferredDeeplinkTelemetry {
    /**
     * Built once per instance and reused for every event.
     */
    private val options = TrackingOptions(false, false, true, false, false, false)

    /** A deferred Branch link was opened: the size of its parameters and the link's uri. */
    fun trackDeferredBranchOpen(paramsLength: String, uri: String?) {
        // A null uri is sent as an empty string, so the event always carries both keys.
        TrackingManager.trackEvent(
            "Deferred Deeplink Opened",
            mapOf("Params Length" to paramsLength, "Uri" to (uri ?: "")),
            options,
        )
    }
}
