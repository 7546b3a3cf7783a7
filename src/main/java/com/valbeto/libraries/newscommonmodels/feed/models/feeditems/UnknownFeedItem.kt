/*
 * Serializable feed item under the "unknown" serial name whose three suspend hooks do nothing, so
 * cached-time, activity-count and read-state updates leave it unchanged.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unknown")
data class UnknownFeedItem (override val id: Long = Long.MAX_VALUE, override val type: String = "unknown"): FeedItem {
    override suspend fun initCachedTime(dateFormatter: ShortDateFormatter) {

    }

    override suspend fun updateActivityCount(counts: ActivityCounts?) {

    }

    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {

    }

}
