/*
 * Wraps a status string from JSON key stat and the entries under key states, each decoded as
 * RajyaDTO.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RajyaListDTO(
    @SerialName("stat") val status: String,
    @SerialName("states") val list: List<RajyaDTO>
)
