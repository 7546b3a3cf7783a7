/*
 * Wraps one required result, whose type must also be serializable.
 */
package com.valbeto.features.fenrodor.data.repo.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class ReferralValidationResponseDTO(
    val result: ReferralValidationResponseResult,
)
