/*
 * Holds a country's code, name and icon URL, serialized under its own property names.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.Serializable

@Serializable
data class CountryCodeData(
    val countryCode: String,
    val countryName: String,
    val iconUrl: String,
)
