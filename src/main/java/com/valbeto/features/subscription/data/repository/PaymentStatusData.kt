/*
 * Wraps a payment status string with optional success, failure or pending detail payloads.
 */
package com.valbeto.features.subscription.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusData(
    val paymentStatus: String,
    val successData: PaymentSuccessData?,
    val failureData: PaymentCommonFailureData?,
    val pendingData: PaymentCommonFailureData?
)
