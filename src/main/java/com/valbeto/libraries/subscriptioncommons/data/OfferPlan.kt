/*
 * Serializable offer plan; optional fields that are absent decode as null.
 */
package com.valbeto.libraries.subscriptioncommons.data

import kotlinx.serialization.Serializable

@Serializable
data class OfferPlan(
    val id: Long,
    val discountId: String? = null,
    val durationText: String,
    val finalPrice: String? = null,
    val stickerPrice: String,
    val planSubText: String? = null,
    val discountText: String?= null,
    val cta: CtaData? = null,
    val paymentMethods: List<PaymentMethodData>?,
)
