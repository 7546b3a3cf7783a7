/*
 * Serializable category preference with id, names and image string; selected defaults to false
 * when missing.
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPreferenceDTO(
    val id: Long,
    val nameEn: String,
    val displayName: String,
    val img: String,
    val selected: Boolean = false
)
