package subscription.mapper

import app.subscription2.SubscriptionRepository
import app.subscription3.SubscriptionHolder
import subscription.telemetry.SubscriptionNonScreenTelemetry
import subscription.mapper.SubscriptionStatusResource
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderStatus
import com.valbeto.libraries.subscriptioncommons.data.repository.SubsData
import kotlinx.coroutines.CancellationException
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionData
import app.subscription5.OrderData
import app.subscription5.SubscriptionOrdersData
import com.valbeto.features.subscription.data.dataSource.remote.PaymentPendingResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.repository.PaymentCommonFailureData
import com.valbeto.features.subscription.data.repository.PaymentStatusData
import com.valbeto.features.subscription.data.repository.PaymentSuccessData
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import subscription.mapper.SubscriptionMappers.toSubscriptionData
import subscription.mapper.SubscriptionMappers.toSubscriptionStatusEntity

class SubscriptionStatusRepository(
    val subscriptionCommonRemoteDataSource: SubscriptionHolder,
    val subscriptionCommonLocalDataSource: SubscriptionRepository,
    val subscriptionNonScreenTelemetry: SubscriptionNonScreenTelemetry,
) {

    /**
     * Each call builds a new SubscriptionStatusResource around this repository, so every collector
     * gets its own flow tagged with requestSource.
     */
    fun subscriptionStatusFlow(requestSource: String) = SubscriptionStatusResource(
        this, requestSource,
    ).asFlow()

    /** The stored subscription status row (with its pay token), or null when none is stored. */
    fun getStatusEntity() = subscriptionCommonLocalDataSource.getStatus()

    /**
     * Reads only the local source. Returns null when no status is stored.
     */
    suspend fun getSubscriptionStatus() = subscriptionCommonLocalDataSource.getStatus().let {
        it?.subscriptionStatus
    }

    /**
     * Creates the order with the subscription service. The subscription status that comes with the
     * answer is stored before the order data is returned, so it is kept even if the caller drops it.
     */
    suspend fun createOrder(request: CreateOrderRequestDTO): CreateOrderData {
        val dto = subscriptionCommonRemoteDataSource.subscriptionCommonApi.createOrder(request)
        val subsData = dto.subsStatus?.subsData
        subsData?.let { subscriptionCommonLocalDataSource.saveStatus(it.toSubscriptionStatusEntity()) }
        return CreateOrderData(
            success = dto.success,
            message = dto.message,
            errorCode = dto.errorCode,
            orderId = dto.orderId,
            pgPayload = dto.pgPayload,
            subsStatus = subsData?.let {
                CreateOrderStatus(
                    SubsData(it.subscriptionStatus, it.subscriptionType, it.expiryDate, it.pt, it.renewEnabled, it.autopay),
                )
            },
        )
    }

    /** Reads whether the story's video is open to the user; a failed call is returned as Failure. */
    suspend fun getVideoSubscriptionStatus(dto: VideoSubscriptionRequestDTO): Result<VideoSubscriptionStatusDTO> =
        callService { subscriptionCommonRemoteDataSource.subscriptionCommonApi.getVideoSubscriptionStatus(dto) }

    /** Asks the subscription service for the story's video; a failed call is returned as Failure. */
    suspend fun requestVideoSubscription(dto: VideoSubscriptionRequestDTO): Result<VideoSubscriptionStatusDTO> =
        callService { subscriptionCommonRemoteDataSource.subscriptionCommonApi.requestVideoSubscription(dto) }

    /**
     * Fetches the subscription offer for the content from the subscription service; the source is sent
     * without blanks and in lower case. The offer carries the DTO's plans (each with its payment methods),
     * image, package id and texts; its cta entries are plain strings that no file maps, so it has no cta.
     */
    suspend fun getOfferData(contentId: String?, source: String?): SubscriptionOfferData {
        val dto = subscriptionCommonRemoteDataSource.subscriptionCommonApi
            .fetchOfferData(contentId, source?.replace(" ", "")?.lowercase(java.util.Locale.ROOT))
        return SubscriptionOfferData(
            plans = dto.plans.map { plan ->
                OfferPlan(
                    plan.id, plan.discountId, plan.durationText, plan.finalPrice, plan.stickerPrice, plan.planSubText,
                    plan.discountText, plan.cta,
                    plan.paymentMethods?.map { PaymentMethodData(it.methodType, it.methodName, it.recurring, it.displayText) },
                )
            },
            offerImageUrl = dto.offerImageUrl,
            packageId = dto.packageId,
            packageOfferText = dto.packageOfferText,
            packageOfferSubText = dto.packageOfferSubText,
        )
    }

    /**
     * Asks the subscription service how the payment of the order ended. Success, failure and pending
     * are mapped each on their own; the subscription status and config that come with a success are
     * stored, failure and pending leave the stored data as it was.
     */
    suspend fun paymentRequest(request: PaymentRequestDTO): PaymentStatusData {
        val dto = subscriptionCommonRemoteDataSource.subscriptionCommonApi.getPaymentStatus(request)
        val success = dto.successResponse?.let { PaymentSuccessData(it.orderId, it.subsStatus.toSubscriptionData()) }
        val failure = dto.failureResponse?.let {
            PaymentCommonFailureData(it.header, it.subHeader, it.orderDate, it.noAttempt, it.transactionId, it.displayAmount, it.cta)
        }
        val pending = dto.pendingResponse?.toFailureData()
        store(success?.subsStatusData)
        return PaymentStatusData(dto.paymentStatus, success, failure, pending)
    }

    /**
     * Asks the subscription service to cancel the subscription. The status and config that come with
     * the answer are stored (as with a payment), so the screens reading the stored status follow it.
     */
    suspend fun cancelSubscription(): CancelSubscription {
        val dto = subscriptionCommonRemoteDataSource.subscriptionCommonApi.cancelSubscription()
        val subsData = dto.subsStatus?.toSubscriptionData()
        store(subsData)
        return CancelSubscription(dto.success, dto.message, dto.header, dto.detailHeader, dto.cta, subsData)
    }

    /** The consent step's text of a cancellation (its points and ctas), from the subscription service. */
    suspend fun getCancelSubscriptionData(): CancelSubscriptionData {
        val dto = subscriptionCommonRemoteDataSource.subscriptionCommonApi.getCancelSubscriptionData()
        return CancelSubscriptionData(dto.cancelPointers, dto.cta)
    }

    /** The user's orders from the subscription service; none gives an empty list. */
    suspend fun getSubscriptionOrders(): SubscriptionOrdersData {
        val dto = subscriptionCommonRemoteDataSource.subscriptionCommonApi.getSubscriptionOrders()
        return SubscriptionOrdersData(
            ArrayList(dto.orders.map { OrderData(it.subscriptionType, it.orderId, it.status, it.amount, it.orderDate, it.validity) }),
        )
    }

    /** Stores the status, then the config, that came with an answer (nothing when it brought none). */
    private suspend fun store(data: SubscriptionData?) {
        data?.subscriptionStatusEntity?.let { subscriptionCommonLocalDataSource.saveStatus(it) }
        data?.subscriptionConfigEntity?.let { subscriptionCommonLocalDataSource.saveConfig(it) }
    }

    private fun PaymentPendingResponseDTO.toFailureData() =
        PaymentCommonFailureData(header, subHeader, orderDate, false, transactionId, displayAmount, cta)

    private suspend fun <T> callService(call: suspend () -> T): Result<T> =
        try {
            Success(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
}
