/*
 * Decodes a required "stat" string and an optional "cities" list, which stays null when that key
 * is absent.
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPreferenceSyncResponseDTO(
    @SerialName("stat") val status: String,
    @SerialName("cities") val rajyaNCitiesOrderList: List<UserCityDTO>? = null
)
