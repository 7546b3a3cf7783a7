/*
 * This feed item only separates other items: it decodes under the "divider" discriminator, and its
 * type default repeats that same string.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A divider between feed items; data holds its height.
 */
@Serializable
@SerialName("divider")
data class DividerFeedItem(
    override var id: Long,
    override var type: String = "divider",
    val data: Divider,
) : FeedItem {

    // A divider has no cached time, activity counts or read state.
    override suspend fun initCachedTime(date: ShortDateFormatter) {
    }

    /**
     * Returning at once lets callers update every FeedItem the same way, without special-casing
     * dividers.
     */
    override suspend fun updateActivityCount(crudCounts: ActivityCounts?) {
    }

    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {
    }
}
