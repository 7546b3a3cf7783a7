package app.subscription.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sources2.PaymentRequestUseCase
import subscription.MembershipStatusTextUseCase
import app.telemetry.PaymentStatus
import app.subscription7.SubscriptionTelemetry
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Backs the payment status screen; click listeners call into its use cases and trackers directly.
 */
internal class PaymentStatusViewModel(
    internal val paymentStatusUseCase: PaymentRequestUseCase,
    internal val getPremiumFeedbackDataUseCase: MembershipStatusTextUseCase,
    private val subscriptionTelemetry: SubscriptionTelemetry
) :
    ViewModel() {
    var currentAction: PaymentStatus? = null
    /**
     * Exposed internally so collectors can post results, while observers read the read-only view
     * below.
     */
    internal val mutablePaymentStatus = MutableLiveData<PaymentStatusResult>()

    internal val paymentStatus: LiveData<PaymentStatusResult> = mutablePaymentStatus

    /**
     * Carries the feedback deeplink payload as a one-shot Event.
     */
    internal val mutableFeedback = MutableLiveData<Event<Any>>()

    internal val feedback: LiveData<Event<Any>> = mutableFeedback

    /**
     * Sent to branch only; the other three tracking destinations are disabled.
     */
    fun trackErrorOptionSelected(option: String) {
        TrackingManager.trackEvent(
            eventName = "Subscription Payment Error Option Selected",
            properties = mapOf(
                "Source" to subscriptionTelemetry.source.name,
                "Option" to option
            ),
            options = TrackingOptions(
                firebase = false,
                comscore = false,
                mixpanel = false,
                branch = true
            )
        )
    }

    /**
     * Same as the error tracker but under the pending event name, also branch only.
     */
    fun trackPendingOptionSelected(option: String) {
        TrackingManager.trackEvent(
            eventName = "Subscription Payment Pending Option Selected",
            properties = mapOf(
                "Source" to subscriptionTelemetry.source.name,
                "Option" to option
            ),
            options = TrackingOptions(
                firebase = false,
                comscore = false,
                mixpanel = false,
                branch = true
            )
        )
    }
}
