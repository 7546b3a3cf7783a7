/*
 * Reports referral validation results to analytics. invoke routes each response by its subtype to
 * one of two senders. Both senders merge the shared screen properties (previous screen, current
 * screen and section) with fields of the response, then hand the event to TrackingManager with
 * Mixpanel-only options.
 */
package app.tracker

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import referral.usecases.ReferralActionableResponse
import referral.usecases.ReferralMessageResponse
import referral.usecases.ReferralResponse

/**
 * Tracks each answer of the referral validation (ReferralRewardsValidationWorker) with the screen
 * the validation started from. Event names are made from the method names (named by no file).
 */
class ReferralValidationTracker(private val screenInfo: ScreenInfo) {
    /** Options that send an event to Mixpanel only. */
    val mixpanel = TrackingOptions(false, false, true, false, false, false)

    operator fun invoke(response: ReferralResponse) {
        // A response of any other subtype sends no event.
        when (response) {
            is ReferralActionableResponse -> trackReferralValidated(response)
            is ReferralMessageResponse -> trackReferralValidationMessage(response)
        }
    }

    fun trackReferralValidated(response: ReferralActionableResponse) {
        // Screen properties come first and the response fields are added after them, so on a
        // shared key the response value would win. A null actionTarget sends a null name.
        TrackingManager.trackEvent(
            "Referral Validated",
            screenProperties() + mapOf(
                "Action Url" to response.actionUrl,
                "Action Target" to response.actionTarget?.name,
                "Reward Type" to response.rewardType,
            ),
            mixpanel,
        )
    }

    fun trackReferralValidationMessage(response: ReferralMessageResponse) {
        // The same merge as above, with status and message in place of the action fields.
        TrackingManager.trackEvent(
            "Referral Validation Message",
            screenProperties() + mapOf(
                "Status" to response.status,
                "Message" to response.message,
                "Reward Type" to response.rewardType,
            ),
            mixpanel,
        )
    }

    private fun screenProperties(): Map<String, Any?> =
        mapOf("Source" to screenInfo.prev, "Screen" to screenInfo.current, "Section" to screenInfo.section)
}
