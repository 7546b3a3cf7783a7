/*
 * Feed item that carries only section header data, registered under the serial name
 * "sectionHeader" for polymorphic serialization. It implements the three suspend FeedItem hooks
 * with empty bodies, so the date formatter, activity counts and read story data passed in leave it
 * unchanged.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("sectionHeader")
data class SectionHeaderFeedItem(
    override var id: Long,
    override var type: String = "sectionHeader",
    val data: SectionHeaderData
) : FeedItem {

    override suspend fun initCachedTime(formatter: ShortDateFormatter) {
    }

    override suspend fun updateActivityCount(counts: ActivityCounts?) {
    }

    override suspend fun updateReadNewsFeed(readData: NewsFeedReadStoryData?) {
    }
}
