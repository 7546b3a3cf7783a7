/*
 * Single-field request body carrying a required, non-null adid for the fallback lookup.
 */
package com.valbeto.features.fenrodor.data.repo.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class ReferralGetBranchUrlFallbackRequestDTO(
    val adid: String,
)
