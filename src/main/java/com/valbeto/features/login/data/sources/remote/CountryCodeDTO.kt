/*
 * Maps one serialized country entry, renaming the JSON keys code, name and img_suffix.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryCodeDTO(
    @SerialName("code") val countryCode: String,
    @SerialName("name") val countryName: String,
    @SerialName("img_suffix") val imgSuffix: String,
)
