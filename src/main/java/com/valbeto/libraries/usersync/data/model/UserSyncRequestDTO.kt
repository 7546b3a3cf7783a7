/*
 * Serializes a uid with city IDs and preferred category IDs under the JSON keys "uid", "cities"
 * and "preferredCats".
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSyncRequestDTO(
    @SerialName("uid")
    val uid: String,

    @SerialName("cities")
    val userCityIds: List<Long>,

    @SerialName("preferredCats")
    val preferredCategoryIds: List<Long>
)
