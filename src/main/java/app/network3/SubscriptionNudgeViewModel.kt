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
) : ViewModel()
