/*
 * Wraps a row of video stories as a feed item that is decoded under the "videoList" type name,
 * with its data holding the stories as the feed sends them.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "videoList" feed item: a row of video stories.
 */
@Serializable
@SerialName("videoList")
data class VideoListFeedItem(
    override val type: String = "videoList",
    override val id: Long,
    val data: VideoStoriesData,
) : FeedItem {

    // A video row keeps no cached time, activity counts or read state of its own.
    override suspend fun initCachedTime(date: ShortDateFormatter) {}

    /**
     * Counts passed in, null or not, are dropped.
     */
    override suspend fun updateActivityCount(crudCounts: ActivityCounts?) {}

    /**
     * A null row and a read row leave the item the same.
     */
    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {}
}
