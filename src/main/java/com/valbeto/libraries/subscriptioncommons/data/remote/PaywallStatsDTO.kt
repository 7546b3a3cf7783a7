/*
 * Serializable stats in which every field defaults to null, so decoding accepts input that lacks
 * any of them.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class PaywallStatsDTO(
    val remainingStories: Int? = null,
    val meterEndDate: String? = null,
    val meterLimit: Int? = null,
)
