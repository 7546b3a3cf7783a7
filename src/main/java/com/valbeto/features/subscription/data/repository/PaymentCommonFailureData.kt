/*
 * Holds display text and transaction details reused for both failed and pending payments.
 */
package com.valbeto.features.subscription.data.repository

import kotlinx.serialization.Serializable

/**
 * Only noAttempt has a default, so only it may be omitted when decoding.
 */
@Serializable
data class PaymentCommonFailureData(
    val header: String,
    val subHeader: String,
    val orderDate: String,
    val noAttempt: Boolean?=false,
    val transactionId: String,
    val displayAmount: String,
    val cta: List<String>
)
