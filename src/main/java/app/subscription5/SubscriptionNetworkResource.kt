/*
 * Fetches one of three subscription responses from the remote API service and maps it to a model,
 * with mode choosing both the call and the mapping. fetchFromNetwork and processResponse switch on
 * the same mode, so the untyped response handed to processResponse must be the DTO that the
 * matching call returned. A mismatch makes the cast throw ClassCastException. Mapping the
 * cancel-subscription response also writes its status and config into the local store, so
 * processing that mode has a side effect beyond returning the entity.
 */
package app.subscription5

import app.epaper.flow.NetworkBoundResource2
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionData
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionDataResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.OrderDataDTO
import com.valbeto.features.subscription.data.dataSource.remote.SubscriptionOrdersDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO
import subscription.mapper.toCtaData
import subscription.mapper.toSubscriptionData

/**
 * [mode] 0 loads the cancel-subscription screen, 1 the cancellation data, anything else the subscription orders.
 */
internal class SubscriptionNetworkResource(
    private val statusRepository: SubscriptionStatusRepository,
    private val mode: Int
) : NetworkBoundResource2<Any, Any>() {
    /**
     * Returns the raw DTO as Any; its real type is recovered only by the cast in processResponse
     * for the same mode.
     */
    override suspend fun fetchFromNetwork(): Any? {
        return when (mode) {
            0 -> statusRepository.subscriptionRemoteDataSource.apiService.getCancelSubscriptions(Unit)
            1 -> statusRepository.subscriptionRemoteDataSource.apiService.getCancelSubscriptionData()
            else -> statusRepository.subscriptionRemoteDataSource.apiService.getSubscriptionOrders()
        }
    }

    override suspend fun processResponse(responseData: Any): Any? {
        return when (mode) {
            // Throws ClassCastException if responseData is not the DTO fetched for this mode.
            0 -> (responseData as CancelSubscriptionResponseDTO).toCancelSubscription()
            1 -> (responseData as CancelSubscriptionDataResponseDTO).toCancelSubscriptionData()
            else -> (responseData as SubscriptionOrdersDataDTO).toSubscriptionOrdersData()
        }
    }

    /**
     * Suspends because it writes to the local store before returning the mapped entity.
     */
    private suspend fun CancelSubscriptionResponseDTO.toCancelSubscription(): CancelSubscription {
        val entity = CancelSubscription(
            title = this.title,
            description = this.description,
            smsMobileNo = this.smsMobileNo,
            smsText = this.smsText,
            ctaData = this.ctaData.map(CtaDTO::toCtaData),
            subscriptionData = this.subscriptionData?.toSubscriptionData()
        )

        // Status and config are saved independently and only when present; a null subscriptionData
        // skips both saves, and the entity is still returned.
        entity.subscriptionData?.subscriptionStatusEntity?.let {
            statusRepository.subscriptionCommonLocalDataSource.saveStatus(it)
        }
        entity.subscriptionData?.subscriptionConfigEntity?.let {
            statusRepository.subscriptionCommonLocalDataSource.saveConfig(it)
        }

        return entity
    }

    private fun CancelSubscriptionDataResponseDTO.toCancelSubscriptionData(): CancelSubscriptionData =
        CancelSubscriptionData(this.ctaData.map(CtaDTO::toCtaData), this.title)

    /**
     * An empty orders list maps to an empty SubscriptionOrdersData.
     */
    private fun SubscriptionOrdersDataDTO.toSubscriptionOrdersData(): SubscriptionOrdersData =
        SubscriptionOrdersData(this.orders.map { it.toOrderData() })

    /**
     * Arguments are positional and match OrderData's order: subscriptionType, orderId, status,
     * amount, orderDate, validity; swapping two String fields would still compile.
     */
    private fun OrderDataDTO.toOrderData(): OrderData =
        OrderData(subscriptionType, orderId, status, amount, orderDate, validity)
}
