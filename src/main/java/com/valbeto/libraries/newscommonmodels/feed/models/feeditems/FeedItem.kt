/*
 * Common contract for feed items: a type tag, an id, and suspend hooks that fill data after
 * loading.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.database2.SocialCategoryFeed
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.models.FeedItemSerializationStrategy
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.Serializable

/**
 * Serialization goes through FeedItemSerializationStrategy instead of a generated serializer.
 */
@Serializable(with = FeedItemSerializationStrategy::class)
interface FeedItem {
    val type: String
    val id: Long
    /**
     * Has a no-op default, so implementers override it only when they derive data.
     */
    suspend fun configureSubTypeData(socialCategoryFeed: SocialCategoryFeed? = null) {}

    suspend fun updateActivityCount(crudCounts: ActivityCounts?)
    suspend fun initCachedTime(date: ShortDateFormatter)
    suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?)
}
