/*
 * Carries an order id with an optional failure payload kept as raw JSON and an optional typed
 * success payload, both defaulting to null.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class PaymentRequestDTO(
    val orderId: String,
    val failureRequest: JsonObject? = null,
    val successRequest: PaymentSuccessRequestDTO? = null,
)
