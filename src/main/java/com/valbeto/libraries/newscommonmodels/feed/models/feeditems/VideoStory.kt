/*
 * Holds one video story feed item for kotlinx.serialization: an id, a video summary and a publish
 * time, plus optional category, share link, location, author, header and web story action.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import kotlinx.serialization.Serializable
import serialization.DateSerializer
import java.util.Date

/**
 * Only storyId, videoSummary and publishTime are required when decoding; fields defaulting to null
 * may be absent. All three dates are encoded through DateSerializer.
 */
@Serializable
data class VideoStory(
    val storyId: Long,
    val category: Category? = null,
    val shareUri: String? = null,
    val location: Location? = null,
    val author: Author? = null,

    val videoSummary: VideoSummary,

    @Serializable(with = DateSerializer::class) val publishTime: Date,
    @Serializable(with = DateSerializer::class) val modifiedTime: Date? = null,
    @Serializable(with = DateSerializer::class) val videoPublishedTime: Date? = null,


    val header: Header? = null,

    val webStoryAction: WebStoryAction? = null
)
