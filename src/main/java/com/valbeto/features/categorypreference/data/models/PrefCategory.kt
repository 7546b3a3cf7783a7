/*
 * Serializable category model whose selected flag is mutable and defaults to false; changing it
 * alters equals and hashCode.
 */
package com.valbeto.features.categorypreference.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PrefCategory(
    val id: Long,
    val nameEn: String,
    val displayName: String,
    val imageUrl: String,
    var selected: Boolean = false
)
