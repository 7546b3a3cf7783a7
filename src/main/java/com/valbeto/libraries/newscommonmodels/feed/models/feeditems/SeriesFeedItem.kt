/*
 * A feed entry serialized under the name "series" that wraps a WidgetData; its read, cached-time
 * and activity-count hooks do nothing, and only configureSubTypeData acts, copying the widget
 * colors onto every child item.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.database2.NewsFeedReadStoryData
import app.database2.SocialCategoryFeed
import app.date.ShortDateFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import logging.LoggerHolder

@Serializable
@SerialName("series")
data class SeriesFeedItem(
    override val type: String = "series",
    override val id: Long,
    val data: WidgetData,
) : FeedItem {
    override suspend fun updateReadNewsFeed(readStory: NewsFeedReadStoryData?) {}
    override suspend fun initCachedTime(formatter: ShortDateFormatter) {}
    override suspend fun updateActivityCount(counts: ActivityCounts?) {}
    override suspend fun configureSubTypeData(feed: SocialCategoryFeed?) {
        LoggerHolder.log(message = "configureSubTypeData  theme -> ${data.widgetColors}")
        // With an empty widgetData list this only logs; otherwise each child's storyThemeData is
        // overwritten, and the feed argument is ignored.
        data.widgetData.forEach {
            it.storyThemeData = data.widgetColors
        }
    }
}
