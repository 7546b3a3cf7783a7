/*
 * Serializable holder for a payment id, order id and signature.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class PgSuccesDeeplinkData(
    val paymentId: String,
    val orderId: String,
    val signature: String,
)
