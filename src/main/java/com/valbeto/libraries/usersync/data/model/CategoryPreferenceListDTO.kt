/*
 * Serializable wrapper whose category preference list is read from and written to the serialized
 * field cats.
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CategoryPreferenceListDTO(
    @SerialName("cats")
    val categoryPreferences: List<CategoryPreferenceDTO>
)
