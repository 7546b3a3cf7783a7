/*
 * Models one news story's detail payload for kotlinx.serialization decoding, keeping the id and
 * timestamps as scalars while nested sections stay raw JsonObject or JsonArray trees for later
 * parsing.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Six fields lack defaults, so decoding fails when any is absent; the rest default to null when
 * missing.
 */
@Serializable
data class NewsDetailDTO(
    val storyId: Long,
    val templateType: String,
    val publishTime: String,
    val modifiedTime: String? = null,
    val videoPublishedTime: String? = null,
    val category: JsonObject,
    val author: JsonObject? = null,
    val location: JsonObject? = null,
    val header: JsonObject,
    val shareUri: String? = null,
    val templateContent: JsonArray,
    val relatedArticles: JsonArray? = null,
    val videoSummary: JsonObject? = null,
    val prompt: JsonObject? = null,
    val articleLockType:String? = null,
    val paywallStats:JsonObject? = null,
    val podcast:JsonObject? = null,
    val blog:JsonObject? = null,
    val srt :String? = null
)
