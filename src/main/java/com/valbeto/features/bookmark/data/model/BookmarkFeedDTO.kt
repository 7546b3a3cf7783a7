/*
 * Serializable page of bookmark feed items as raw JSON, with an optional cursor and a count
 * offset.
 */
package com.valbeto.features.bookmark.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BookmarkFeedDTO(
    val countOffset: Long = 0,
    val cursor: String? = null,
    val feed: List<JsonObject>
)
