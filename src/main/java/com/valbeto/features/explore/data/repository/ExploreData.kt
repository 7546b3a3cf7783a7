/*
 * Serializable explore row holding an id, two names and optional parsed metadata.
 */
package com.valbeto.features.explore.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class ExploreData(
    val id: Long,
    val nameEn: String,
    val displayName: String,
    val meta: Meta?,
)
