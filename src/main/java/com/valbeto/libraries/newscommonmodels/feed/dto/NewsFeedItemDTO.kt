package com.valbeto.libraries.newscommonmodels.feed.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
/**
 * Feed item raw content can be of different type like `webStory`, `story`
 * content will be parsed according to the type information
 */
data class NewsFeedItemDTO(
    val id: Long,
    val type: String,
    val data: JsonObject
)
