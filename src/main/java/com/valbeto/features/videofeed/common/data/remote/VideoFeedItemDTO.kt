package com.valbeto.features.videofeed.common.data.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One item of the video feed as the server sends it. The nested objects are kept as raw JSON: the
 * mappers store their text and decode them later with the model serializers. Times stay as the
 * ISO strings the server sends; only videoSummary is required.
 */
@Serializable
data class VideoFeedItemDTO(
    val storyId: Long? = null,
    val mediaId: String? = null,
    val templateType: String? = null,
    val category: JsonObject? = null,
    val author: JsonObject? = null,
    val location: JsonObject? = null,
    val videoSummary: JsonObject,
    val shareUri: String? = null,
    val publishTime: String? = null,
    val modifiedTime: String? = null,
    val videoPublishedTime: String? = null,
    val header: JsonObject? = null,
    val bpMetaData: JsonObject? = null,
    val webStoryAction: JsonObject? = null,
)
