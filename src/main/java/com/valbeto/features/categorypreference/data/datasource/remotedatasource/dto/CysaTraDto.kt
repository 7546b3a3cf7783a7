/*
 * Serializable category record; selected falls back to false when the incoming data omits it.
 */
package com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto

import kotlinx.serialization.Serializable

@Serializable
data class CysaTraDto(
    val id: Long,
    val nameEn: String,
    val displayName: String,
    val img: String,
    val selected: Boolean = false,
)
