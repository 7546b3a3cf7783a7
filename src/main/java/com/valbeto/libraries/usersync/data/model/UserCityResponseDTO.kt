/*
 * Holds a decoded "cities" list and a "sectionMeta" string map; neither field has a default, so
 * decoding needs both keys present.
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCityResponseDTO(
    @SerialName("cities")
    val userCities: List<UserCityDTO>,
    @SerialName("sectionMeta")
    val sectionMeta: Map<String, String>
)
