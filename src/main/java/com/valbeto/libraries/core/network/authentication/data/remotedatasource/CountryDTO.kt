package com.valbeto.libraries.core.network.authentication.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * The user's country as the country endpoint returns it.
 */
@Serializable
data class CountryDTO(
    val countryCode: String,
    val countryName: String,
    val dialCode: String,
    val flagUrl: String,
    val isDefault: Boolean,
)
