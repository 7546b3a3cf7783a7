/*
 * A serializable payment method with three required strings; an absent displayText decodes to
 * null.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodDTO(
    val methodType: String,
    val methodName: String,
    val recurring: String,
    val displayText: String? = null,
)
