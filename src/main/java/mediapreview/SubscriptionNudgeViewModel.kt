/*
 * Holds the SubscriptionTelemetry it is given inside a ViewModel, so the same instance outlives
 * configuration changes.
 */
package mediapreview

import androidx.lifecycle.ViewModel
import app.subscription7.SubscriptionTelemetry

class SubscriptionNudgeViewModel(
    subscriptionTelemetry: SubscriptionTelemetry
) : ViewModel() {
    val telemetry: SubscriptionTelemetry = subscriptionTelemetry
}
