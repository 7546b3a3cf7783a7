/*
 * Holds the payment status screen's state and its analytics. submitPaymentStatus turns deep-link
 * data into a request, runs it in viewModelScope and publishes each outcome as a
 * PaymentStatusResult through paymentStatus, keeping the parsed status in currentAction. The
 * feedback LiveData carries one-shot Events that CtaClickListener fills. The mutable LiveData and
 * the use cases are internal so that the click listeners can drive them directly. Both tracking
 * methods send the same properties to one analytics destination and differ only in event name.
 */
package app.subscription.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.Failure
import app.result.Success
import app.sources2.PaymentRequestUseCase
import app.loaders.MembershipStatusTextUseCase
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentSuccessRequestDTO
import com.valbeto.libraries.actions.data.PaymentStatusDeeplinkData
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import payment.PaymentStatus
import retrofit2.HttpException
import app.subscription7.SubscriptionTelemetry
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

internal class PaymentStatusViewModel(
    internal val paymentStatusUseCase: PaymentRequestUseCase,
    internal val getPremiumFeedbackDataUseCase: MembershipStatusTextUseCase,
    private val subscriptionTelemetry: SubscriptionTelemetry
) :
    ViewModel() {
    /**
     * Set from the latest successful reply before that result is posted, so observers of
     * paymentStatus can already read it; a failure leaves the old value in place.
     */
    var currentAction: PaymentStatus? = null
    internal val mutablePaymentStatus = MutableLiveData<PaymentStatusResult>()

    internal val paymentStatus: LiveData<PaymentStatusResult> = mutablePaymentStatus

    internal val mutableFeedback = MutableLiveData<Event<Any>>()

    internal val feedback: LiveData<Event<Any>> = mutableFeedback

    /**
     * Asks how the payment of the link's order ended, sending the gateway's failure payload (a blank
     * or missing one goes as none; one that is not a JSON object is posted as ErrorData, with no call)
     * and its success data (missing values go as empty strings). A reply
     * is posted as SuccessData, its status kept in currentAction (null for a status other than the
     * three known); a failed call is posted as ErrorData with the HTTP code where there is one.
     */
    fun submitPaymentStatus(deeplinkData: PaymentStatusDeeplinkData) {
        val request = deeplinkData.run {
            PaymentRequestDTO(
                orderId = pgOrderId,
                failureRequest = paymentErrorData?.pgPayload
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        // The return inside getOrElse leaves submitPaymentStatus itself, because
                        // run, let, runCatching and getOrElse are all inline; postValue queues the
                        // error for delivery rather than setting it at once.
                        runCatching { Json.decodeFromString(JsonElement.serializer(), it).jsonObject }
                            .getOrElse { e ->
                                mutablePaymentStatus.postValue(ErrorData(null, e.message.orEmpty()))
                                return
                            }
                    },
                successRequest = paymentSuccessData.run {
                    PaymentSuccessRequestDTO(
                        paymentId = this?.paymentId ?: "",
                        orderId = this?.orderId ?: "",
                        signature = this?.signature ?: "",
                    )
                },
            )
        }
        viewModelScope.launch {
            // Every emission is handled; results that are neither Success nor Failure leave both
            // the LiveData and currentAction unchanged.
            paymentStatusUseCase(request).collect { result ->
                when (result) {
                    is Success -> {
                        // The match is exact and case-sensitive on the enum name, so a status
                        // string with different casing gives null.
                        currentAction = PaymentStatus.entries.firstOrNull { it.name == result.data.paymentStatus }
                        mutablePaymentStatus.value = SuccessData(result.data)
                    }
                    is Failure -> mutablePaymentStatus.value =
                        ErrorData((result.exception as? HttpException)?.code(), result.message)
                    else -> Unit
                }
            }
        }
    }

    fun trackErrorOptionSelected(option: String) {
        // Sent with only the branch option enabled; Source is the current screen from
        // subscriptionTelemetry, and Option is the value passed in, such as a CtaData type or
        // NEED_HELP.
        TrackingManager.trackEvent(
            eventName = "Subscription Payment Error Option Selected",
            properties = mapOf(
                "Source" to subscriptionTelemetry.screenInfo.current,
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

    fun trackPendingOptionSelected(option: String) {
        // Same destination and properties as trackErrorOptionSelected, only under the pending
        // event name.
        TrackingManager.trackEvent(
            eventName = "Subscription Payment Pending Option Selected",
            properties = mapOf(
                "Source" to subscriptionTelemetry.screenInfo.current,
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
