package com.valbeto.features.newsfeed.detail.data.datasource.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Data Transfer Object representing a Next Article from the API response
 */
@Serializable
data class NextArticleDTO(
    val storyId: Long,
    val category: JsonObject? = null,
    val header: JsonObject,
    val shareUri: String? = null,
    val isShowLocalCatLink: Boolean = false,
    val publishTime: String,
    val modifiedTime: String? = null,
    val videoPublishedTime: String? = null,
    val articleLockType: String? = null,
    val podcast: JsonObject? = null,
    val blog: JsonObject? = null,
    val bpMetaData: JsonObject? = null,
)
