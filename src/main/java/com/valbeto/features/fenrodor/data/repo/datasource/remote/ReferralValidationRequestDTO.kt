/*
 * Single-field request body; url is required and cannot be null.
 */
package com.valbeto.features.fenrodor.data.repo.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class ReferralValidationRequestDTO(
    val url: String,
)
