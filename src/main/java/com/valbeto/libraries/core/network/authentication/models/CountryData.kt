/*
 * Serializable country record with no defaults, so decoding requires every key to be present.
 */
package com.valbeto.libraries.core.network.authentication.models

import kotlinx.serialization.Serializable

@Serializable
data class CountryData(
    val countryCode: String,
    val regionCode: String,
    val countryName: String,
    val countryIconUrl: String,
    val gdpr: Boolean,
)
