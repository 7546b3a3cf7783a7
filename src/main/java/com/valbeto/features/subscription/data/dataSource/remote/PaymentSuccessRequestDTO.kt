/*
 * Serializable request body with three required strings: payment id, order id and signature.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSuccessRequestDTO(
    val paymentId: String,
    val orderId: String,
    val signature: String,
)
