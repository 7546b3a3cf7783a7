/*
 * Carries a failed payment's display texts, transaction details and actions; when decoded, every
 * field but noAttempt must be present.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaymentFailureResponseDTO(
    val header: String,
    val subHeader: String,
    val orderDate: String,
    val noAttempt: Boolean? = false,
    val transactionId: String,
    val displayAmount: String,
    val cta: List<String>,
)
