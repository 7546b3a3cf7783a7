/*
 * Serializable request for creating an order; only subscriptionType must be given, and every other
 * field defaults to null.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequestDTO(
    val amount: String? = null,
    val planId: Long? = null,
    val subscriptionType: String,
    val discountId: String? = null,
    val method: String? = null,
    val recurring: Boolean? = null,
    val contentId: String? = null,
    val source: String? =null
) {
    /**
     * The no-argument form builds a "TRIAL" request with source "e-Paper Section", which the
     * primary constructor's defaults leave null.
     */
    constructor() : this(
        amount = null,
        planId = null,
        subscriptionType = "TRIAL",
        discountId =  null,
        method = null,
        recurring = null,
        contentId = null,
        source =  "e-Paper Section"

    )
}
