package com.valbeto.features.videofeed.common.data.remote

import kotlinx.serialization.Serializable

/**
 * One page of the video feed: the items and the cursor of the next page, null on the last page.
 */
@Serializable
data class VideoFeedDTO(
    val cursor: String? = null,
    val items: List<VideoFeedItemDTO> = emptyList(),
)
