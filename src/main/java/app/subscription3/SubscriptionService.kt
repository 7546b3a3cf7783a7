package app.subscription3

import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionDataResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentStatusResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.SubscriptionOrdersDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderResponseDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO

/** Retrofit service of the subscription endpoints shared by the features. */
interface SubscriptionService {

    /** The user's subscription status with its intro, nudge, expiry and subscribed-user configs. */
    suspend fun fetchSubscription(): SubscriptionStatusDTO

    /** Creates a payment order for the plan in the request. */
    suspend fun createOrder(body: CreateOrderRequestDTO): CreateOrderResponseDTO

    /** Reads whether the story's video is open to the user. */
    suspend fun getVideoSubscriptionStatus(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO

    /** Asks for the story's video (counts against the user's meter). */
    suspend fun requestVideoSubscription(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO

    /** The subscription offer (plans, image, package texts) for the content and source. */
    suspend fun fetchOfferData(contentId: String?, source: String?): SubscriptionOfferDataDTO

    /** The outcome of the payment of an order, from the gateway's success or failure payload. */
    suspend fun getPaymentStatus(body: PaymentRequestDTO): PaymentStatusResponseDTO

    /** Cancels the user's subscription; the answer carries its message and the status after it ("ss"). */
    suspend fun cancelSubscription(): CancelSubscriptionResponseDTO

    /** What the cancellation consent screen shows: the points of the cancellation and its ctas. */
    suspend fun getCancelSubscriptionData(): CancelSubscriptionDataResponseDTO

    /** The user's orders. */
    suspend fun getSubscriptionOrders(): SubscriptionOrdersDataDTO
}
