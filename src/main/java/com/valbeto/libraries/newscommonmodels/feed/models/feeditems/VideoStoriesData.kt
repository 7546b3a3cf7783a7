package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

/**
 * The stories of a "videoList" feed item, in display order.
 */
@Serializable
data class VideoStoriesData(
    val videoStories: List<VideoStory> = emptyList(),
)
