/*
 * Builds the referral prompt's shared event properties from the screen it was opened from. The
 * prompt events go to Mixpanel through trackers; the login controller's tech events go out as
 * "Tech Log" with options chosen by the caller.
 */
package telemetry

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Analytics of the referral screens: the referral prompt (bottom sheet) and the referral login
 * controller. The prompt's click event is sent by its click listener with [eventProperties] and
 * [trackers]; [isPromptClicked] tells the prompt's dismissal apart from a click. Event names not
 * given by any file are made from the method names.
 */
class RewardReferralTelemetry(private val screenInfo: ScreenInfo) {
    /** Options that send an event to Mixpanel only, as the app's other prompt and tech events. */
    val trackers = TrackingOptions(false, false, true, false, false, false)

    /** Set once the prompt's button was tapped. */
    var isPromptClicked = false

    /**
     * Source is the previous screen; only the title differs from one prompt to the next.
     */
    fun eventProperties(title: String): Map<String, Any?> = mapOf(
        "Source" to screenInfo.prev,
        "Prompt Type" to "Bottom Sheet",
        "Prompt Title" to title,
        "Prompt Category" to "Referral",
    )

    /** The prompt closed without its button being tapped (event name made from the method name). */
    fun trackPromptDismissed(title: String) {
        TrackingManager.trackEvent("In-App Prompt Dismissed", eventProperties(title), trackers)
    }

    /**
     * A tech event of the referral login controller ("Tech Event Name", "Tech Property 1/2"), sent
     * as "Tech Log" as the app's other login controllers send theirs.
     */
    fun trackTechEvent(properties: Map<String, Any?>, options: TrackingOptions) {
        // Sent with the caller's options and not with trackers, so these events may reach other
        // destinations.
        TrackingManager.track("Tech Log", properties, options)
    }
}
