package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.velsavex.model.VelsaVex
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.Serializable

/**
 * Feed item that carries a VelsaVex as is; it has no cached time, activity counts or read
 * state, so the three FeedItem hooks below leave it unchanged.
 */
@Serializable
data class VelsaVexFeedItem(
    override val id: Long,
    override val type: String,
    val data: VelsaVex,
) : FeedItem {

    override suspend fun initCachedTime(shortDateFormatter: ShortDateFormatter) {
        // Do nothing
    }

    override suspend fun updateActivityCount(activityCounts: ActivityCounts?) {
        // Do nothing
    }

    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {
        // Do nothing
    }
}
