// Billing stand-in: the subscription/billing service (status, orders, offers, video access) cannot be had here.
// It answers as for a user without a subscription and refuses every order; only a test's own call to
// setPaid(true) makes it answer as for an active subscriber.
package app.subscription3

import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderResponseDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO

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

    override suspend fun getVideoSubscriptionStatus(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO =
        VideoSubscriptionStatusDTO(storyId = body.storyId, articleLockType = if (paid) "NONE" else "LOCKED")

    override suspend fun requestVideoSubscription(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO =
        getVideoSubscriptionStatus(body)

    /** No offer can be had here: the fetch is refused like an order, so the caller gets an error. */
    override suspend fun fetchOfferData(contentId: String?, source: String?): SubscriptionOfferDataDTO =
        throw IllegalStateException("Payments are not available.")

    companion object {
        @Volatile
        private var paid = false

        /** For tests only: answer as for an active subscriber (true) or as for a user without one. */
        @JvmStatic
        fun setPaid(value: Boolean) {
            paid = value
        }
    }
}
