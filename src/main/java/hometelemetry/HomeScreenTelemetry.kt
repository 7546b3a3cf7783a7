/*
 * Sends fixed-name events with a small property map to the tracking manager, all through the same
 * Mixpanel-only options.
 */
package hometelemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import homeanalytics.BottomSheetBase

/** Analytics events of the home screen and of the install-referral flow that starts there. */
class HomeScreenTelemetry {
    /** Options that send an event to Mixpanel only. */
    val mixpanel = TrackingOptions(false, false, true, false, false, false)

    fun sendAppLaunchEvent() {
        // The launch event carries no properties.
        TrackingManager.trackEvent("App Launch", emptyMap(), mixpanel)
    }

    fun onBottomSheetChoice(bottomSheet: BottomSheetBase?) {
        // A null sheet is reported as "NA" so the property is always present.
        TrackingManager.trackEvent("Bottom Sheet Choice", mapOf("Bottom Sheet" to (bottomSheet?.name ?: "NA")), mixpanel)
    }

    fun trackSubscriptionAdCampaign(campaign: String) {
        TrackingManager.trackEvent("Subscription Ad Campaign", mapOf("Campaign" to campaign), mixpanel)
    }

    /** The result of the server lookup that stands in for a referral link Branch did not deliver. */
    fun trackFallback(branchUrl: String?, message: Any?, webhookCreateDate: String?, success: Boolean) {
        // Null inputs become empty strings and message is sent as its toString, so every property
        // is present; Success stays a Boolean.
        TrackingManager.trackEvent(
            "Referral Link Fallback",
            mapOf(
                "Branch Url" to (branchUrl ?: ""),
                "Message" to (message?.toString() ?: ""),
                "Webhook Create Date" to (webhookCreateDate ?: ""),
                "Success" to success,
            ),
            mixpanel,
        )
    }
}
