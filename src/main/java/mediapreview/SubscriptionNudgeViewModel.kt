package mediapreview

import androidx.lifecycle.ViewModel
import telemetry.SubscriptionTelemetry

/**
 * Only carries telemetry for nudge screens.
 */
class SubscriptionNudgeViewModel(
    subscriptionTelemetry: SubscriptionTelemetry
) : ViewModel() {
    val telemetry: SubscriptionTelemetry = subscriptionTelemetry
}
