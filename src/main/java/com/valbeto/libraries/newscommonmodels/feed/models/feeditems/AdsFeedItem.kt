/*
 * Wraps ad data as a serializable feed item whose cached-time, activity-count and read-state hooks
 * do nothing.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.ads.AdsData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializes under the "unknown" name, while type defaults to "ad".
 */
@Serializable
@SerialName("unknown")
data class AdsFeedItem(
  override val id: Long,
  override val type: String = "ad",
  val data: AdsData,
) : FeedItem {

  override suspend fun initCachedTime(dateFormatter: ShortDateFormatter) {

  }

  override suspend fun updateActivityCount(activityCounts: ActivityCounts?) {

  }

  override suspend fun updateReadNewsFeed(data: NewsFeedReadStoryData?) {

  }
}
