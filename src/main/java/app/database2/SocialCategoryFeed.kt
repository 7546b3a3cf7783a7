/*
 * Bundles one news feed with its activity counts, read-story record and auto-refresh widget entry;
 * only the feed itself is non-null, and the other three may each be null.
 */
package app.database2

import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity

data class SocialCategoryFeed(
  val newsFeedWithScreenInfo: NewsFeedWithScreenInfo,

  val activitiesCountsEntity: ActivitiesCountsEntity?,

  val newsFeedReadStoryEntity: NewsFeedReadStoryEntity?,

  val autoRefreshWidgetEntity: AutoRefreshWidgetEntity?
)
