/*
 * Serializable shape of the categories response, where the JSON key "cats" fills categories.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedCategoriesResponseDto(
    val homeCount: String,
    @SerialName("cats")
    val categories: List<FeedCategoryDto>,
)
