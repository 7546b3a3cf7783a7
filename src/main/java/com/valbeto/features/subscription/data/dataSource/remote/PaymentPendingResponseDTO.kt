/*
 * Carries a pending payment's display texts, transaction details and actions; with no defaults,
 * decoding requires every field to be present.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaymentPendingResponseDTO(
    val header: String,
    val subHeader: String,
    val orderDate: String,
    val transactionId: String,
    val displayAmount: String,
    val cta: List<String>,
)
