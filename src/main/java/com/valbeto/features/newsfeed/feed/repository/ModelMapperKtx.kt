/*
 * Maps between database rows, stored feed JSON and feed UI models. A single Json instance, lenient
 * and ignoring unknown keys, decodes both feed items and subcategory metadata. The main mapping
 * rebuilds a FeedItem from a stored social category feed row and attaches its cached time,
 * activity counts, read state and sub-type data. The other functions are field-by-field copies.
 */
package com.valbeto.features.newsfeed.feed.repository

import app.city.data.LocalizedName
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity
import com.valbeto.libraries.newscommonmodels.feed.models.FeedItemSerializationStrategy
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderCategoryData
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import app.date.ShortDateFormatter
import kotlinx.serialization.json.Json
import app.database2.NewsFeedReadStoryData
import app.database2.SocialCategoryFeed

private val json = Json { ignoreUnknownKeys = true; isLenient = true }

/**
 * Only bookmark is passed to ActivityCounts.
 */
fun ActivitiesCountsEntity.toActivitiesCount() = ActivityCounts(
    bookmark = bookmark,
)

/**
 * The id becomes code, while image and metadata are always null here, unlike the
 * SectionHeaderCategoryData mapping below.
 */
fun LocalizedName.toFeedCategory() = FeedCategory(
    code = this.id,
    nameEn = nameEn,
    name = displayName,
    image = null,
    metadata = null,
)

suspend fun SocialCategoryFeed.toNewsFeedParsedDataModel(
    date: ShortDateFormatter,
): FeedItem {
    // The stored JSON is decoded with FeedItemSerializationStrategy and cast to FeedItem.
    // Malformed text throws before any field is updated.
    val feedItem = json.decodeFromString(
        FeedItemSerializationStrategy,
        this.newsFeedWithScreenInfo.data
    ) as FeedItem
    feedItem.initCachedTime(date)
    // This passes null when the row has no activity counts entity, and the read-state update below
    // does the same for a missing read entity.
    feedItem.updateActivityCount(this.activitiesCountsEntity?.toActivitiesCount())
    feedItem.updateReadNewsFeed(newsFeedReadStoryEntity?.toNewsFeedReadStory())
    feedItem.configureSubTypeData(this)
    return feedItem
}

internal fun NewsFeedReadStoryEntity.toNewsFeedReadStory(): NewsFeedReadStoryData {
  return NewsFeedReadStoryData(
      storyId = storyId,
      hadRead = hadRead,
      lastModifiedTimestamp = lastModifiedTimestamp,
  )
}

/**
 * Null metadata yields null without decoding, while malformed metadata text throws.
 */
internal fun SubCategoryMetaEntity.toSubCategoryMeta(): SubCategoryMeta? {
    return metadata?.let {
        json.decodeFromString(SubCategoryMeta.serializer(), it)
    }
}

/**
 * Unlike the LocalizedName mapping, this carries over img as image and meta as metadata.
 */
internal fun SectionHeaderCategoryData.toFeedCategory() = FeedCategory(
    code = id,
    nameEn = nameEn,
    name = displayName,
    image = img,
    metadata = this.meta,
)
