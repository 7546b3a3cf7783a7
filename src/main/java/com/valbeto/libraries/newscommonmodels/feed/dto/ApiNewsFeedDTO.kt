/*
 * Decoded feed response whose items stay raw JSON objects; only feed must be present in the input.
 */
package com.valbeto.libraries.newscommonmodels.feed.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ApiNewsFeedDTO(
    val categoryName: String? = null,
    val cursor: String? = null,
    val subcategory: JsonObject? = null,
    val feed: List<JsonObject>
)
