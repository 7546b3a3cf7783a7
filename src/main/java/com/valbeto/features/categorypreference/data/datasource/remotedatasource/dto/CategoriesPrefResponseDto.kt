/*
 * Category preference response with the status under "stat" and the entries under "cats". Both
 * fields are required when decoding.
 */
package com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CategoriesPrefResponseDto(
    @SerialName("stat")
    val status: String,
    @SerialName("cats")
    val categoryPrefs: List<CysaTraDto>
)
