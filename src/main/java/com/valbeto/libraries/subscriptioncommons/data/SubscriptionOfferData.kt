/*
 * Carries one subscription offer's plans, image URL, package id, optional texts and payment
 * methods through kotlinx serialization.
 */
package com.valbeto.libraries.subscriptioncommons.data

import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be absent from decoded input, while plans, offerImageUrl and
 * packageId are required.
 */
@Serializable
data class SubscriptionOfferData(
    val plans: List<OfferPlan>,
    val offerImageUrl: String,
    val packageId: Long,
    val packageOfferText: String?=null,
    val packageOfferSubText: String?=null,
    val cta: List<PaymentMethodData>?=null
)
