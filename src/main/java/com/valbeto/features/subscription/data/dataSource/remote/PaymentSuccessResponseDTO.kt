/*
 * Serializable success detail pairing an order id with subscription status, whose serialized field
 * name is ss rather than subsStatus.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentSuccessResponseDTO(
    val orderId: String,
    @SerialName("ss") val subsStatus: SubscriptionStatusDTO,
)
