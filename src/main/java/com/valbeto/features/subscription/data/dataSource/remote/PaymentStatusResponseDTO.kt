/*
 * Serializable payment status reply: a required status string plus optional success, failure and
 * pending details, each null when absent from input.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusResponseDTO(
    val paymentStatus: String,
    val successResponse: PaymentSuccessResponseDTO? = null,
    val failureResponse: PaymentFailureResponseDTO? = null,
    val pendingResponse: PaymentPendingResponseDTO? = null,
)
