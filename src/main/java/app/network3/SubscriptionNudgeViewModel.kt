package app.network3

import androidx.lifecycle.ViewModel
import app.subscription7.SubscriptionTelemetry

/**
 * ViewModel for VideoFeedSubscriptionNudgeFragment.
 *
 * Holds no state of its own; it exposes [SubscriptionTelemetry] to the fragment.
 */
class SubscriptionNudgeViewModel(
    val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {
    /** Reports the nudge as shown: its title, the content type and the content it stands before. */
    fun sendScreenViewEvent(promptTitle: String?, contentType: String?, contentId: String?) =
        subscriptionTelemetry.trackMeterNudgeShown(promptTitle, contentType, contentId)
}
