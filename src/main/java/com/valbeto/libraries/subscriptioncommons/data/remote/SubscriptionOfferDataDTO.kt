/*
 * Serializable offer payload; plans, image URL and package id are required, while the last three
 * fields default to null.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionOfferDataDTO(
    val plans: List<PlanDataDTO>,
    val offerImageUrl: String,
    val packageId: Long,
    val packageOfferText: String? = null,
    val packageOfferSubText: String? = null,
    val cta: List<String>? = null,
)
