/*
 * Logs the profile flow controller's lifecycle as a fixed tech event, with the status as the only
 * value that varies.
 */
package app.ui.clicks

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * The profile flow controller's tech events: its status ("Init", "Close", "Destory") as a
 * "loginControllerStatus" tech event of the user profile login flow (Mixpanel only, as the app's
 * other tech events).
 */
class UserProfileFlowControllerTelemetry {
    /**
     * Positional switches: Firebase, Comscore, Mixpanel, Branch, CleverTap, then in-house
     * analytics.
     */
    private val options = TrackingOptions(false, false, true, false, false, false)

    fun logUserProfileControllerLoginFlow(status: String) {
        // The event name and the first two properties are constant; only Tech Property 2 changes
        // between calls.
        TrackingManager.track(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "loginControllerStatus",
                "Tech Property 1" to "UserProfileLoginFlow",
                "Tech Property 2" to status,
            ),
            options,
        )
    }
}
