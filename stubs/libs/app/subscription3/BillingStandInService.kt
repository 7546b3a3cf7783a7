// Billing stand-in: the subscription/billing service (status, orders, offers, video access) cannot be had here.
// It answers as for a user without a subscription, refuses every order and reports every payment
// FAILED and refuses every cancellation; only a test's own call to setPaid(true) makes it answer as for an active subscriber.
// The offer it lists is that of the data file stubs/billing/billing-offer.json (two made-up plans, each with its
// payment methods), on the class path through the pom; listing it is no payment.
package app.subscription3

import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionDataResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentFailureResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentStatusResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentSuccessResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.SubscriptionOrdersDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderResponseDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoCtaDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoPromptDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import kotlinx.serialization.json.Json
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillingStandInService : SubscriptionService {

    override suspend fun fetchSubscription(): SubscriptionStatusDTO =
        SubscriptionStatusDTO(
            subsData = if (paid) {
                SubsDataDTO(subscriptionStatus = "ACTIVE", subscriptionType = "PREMIUM", autopay = false)
            } else {
                SubsDataDTO(subscriptionStatus = "NONE", subscriptionType = "NEW", autopay = false)
            },
        )

    override suspend fun createOrder(body: CreateOrderRequestDTO): CreateOrderResponseDTO =
        CreateOrderResponseDTO(
            success = false,
            message = "Payments are not available.",
            errorCode = "BILLING_UNAVAILABLE",
        )

    /** A locked story comes with the blocker prompt the service shows a user without a subscription. */
    override suspend fun getVideoSubscriptionStatus(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO =
        if (paid) {
            VideoSubscriptionStatusDTO(storyId = body.storyId, articleLockType = "NONE")
        } else {
            VideoSubscriptionStatusDTO(
                storyId = body.storyId,
                prompt = VideoPromptDTO(
                    viewType = "BLOCKER",
                    header = "This is premium content",
                    subHead = "Subscribe to listen to it.",
                    cta = listOf(VideoCtaDTO(text = "Subscribe", type = "PREMIUM"), VideoCtaDTO(text = "Not now", type = "BACK")),
                ),
                articleLockType = "LOCKED",
            )
        }

    override suspend fun requestVideoSubscription(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO =
        getVideoSubscriptionStatus(body)

    /** The offer of the data file, read at each fetch (for any content and source). */
    override suspend fun fetchOfferData(contentId: String?, source: String?): SubscriptionOfferDataDTO =
        Json.decodeFromString(
            SubscriptionOfferDataDTO.serializer(),
            javaClass.getResourceAsStream(OFFER_FILE)!!.use { it.readBytes().decodeToString() },
        )

    /**
     * No payment can be made here, so the payment of any order is reported FAILED (with the order id
     * asked about and the time of asking); only a subscriber (setPaid(true)) gets SUCCESS with the
     * subscriber status.
     */
    override suspend fun getPaymentStatus(body: PaymentRequestDTO): PaymentStatusResponseDTO =
        if (paid) {
            PaymentStatusResponseDTO(
                paymentStatus = "SUCCESS",
                successResponse = PaymentSuccessResponseDTO(orderId = body.orderId, subsStatus = fetchSubscription()),
            )
        } else {
            PaymentStatusResponseDTO(
                paymentStatus = "FAILED",
                failureResponse = PaymentFailureResponseDTO(
                    header = "Payment failed",
                    subHeader = "Payments are not available.",
                    orderDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Date()),
                    transactionId = body.orderId,
                    displayAmount = "",
                    cta = listOf("RETRY"),
                ),
            )
        }

    /** No subscription can be changed here: every cancellation is refused, like every order. */
    override suspend fun cancelSubscription(): CancelSubscriptionResponseDTO =
        CancelSubscriptionResponseDTO(success = false, message = "Cancellation is not available.", cta = emptyList())

    /**
     * The consent step's text: what a cancellation would end, and its two ctas (go on to cancel, or
     * keep the plan); the cancellation itself is then refused.
     */
    override suspend fun getCancelSubscriptionData(): CancelSubscriptionDataResponseDTO =
        CancelSubscriptionDataResponseDTO(
            cancelPointers = listOf(
                "Your premium access ends when the current plan runs out.",
                "Your plan will not be renewed.",
            ),
            cta = listOf("CANCEL", "NONE"),
        )

    /** No order was ever placed here (every order is refused): the order list is empty. */
    override suspend fun getSubscriptionOrders(): SubscriptionOrdersDataDTO = SubscriptionOrdersDataDTO(orders = emptyList())

    companion object {
        /** The data file of the listed offer, on the class path. */
        private const val OFFER_FILE = "/billing-offer.json"

        @Volatile
        private var paid = false

        /** For tests only: answer as for an active subscriber (true) or as for a user without one. */
        @JvmStatic
        fun setPaid(value: Boolean) {
            paid = value
        }
    }
}
