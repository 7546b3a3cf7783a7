/*
 * Serialized country list, holding the shared icon_base_url and the entries under code_list.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryCodeListDTO(
    @SerialName("icon_base_url") val iconBaseUrl: String,
    @SerialName("code_list") val list: List<CountryCodeDTO>,
)
