/*
 * Fallback lookup response: decoding requires status, while the other three fields default to null
 * when absent.
 */
package com.valbeto.features.fenrodor.data.repo.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class ReferralGetBranchUrlFallbackResponseDTO(
    val status: Boolean,
    val url: String? = null,
    val webhookCreateDate: String? = null,
    val msg: String? = null,
)
