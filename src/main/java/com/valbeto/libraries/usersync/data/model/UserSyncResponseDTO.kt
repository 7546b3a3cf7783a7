/*
 * Decodes a response that nests a UserCityResponseDTO under "cities" and a
 * CategoryPreferenceListDTO under "preferredCats"; neither has a default, so both keys are
 * required.
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSyncResponseDTO(
    @SerialName("cities")
    val userCitiesResponse: UserCityResponseDTO,

    @SerialName("preferredCats")
    val preferredCategoriesResponse: CategoryPreferenceListDTO
)
