/*
 * Room entity for next_article_feed_info. It links a story and screen category to a next article,
 * with an optional category, a local-category-link flag and the last fetch time.
 */
package com.valbeto.libraries.appcoredatabase.nextarticle

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converters.DateConverter

/**
 * NEXT_ART_INDEX lets each screenCatId and nextArticleId pair occur in only one row.
 */
@TypeConverters(DateConverter::class)
@Entity(
  tableName = "next_article_feed_info",
  indices = [Index(value = ["screenCatId", "nextArticleId"], unique = true, name = "NEXT_ART_INDEX")]
)
data class NextArticleFeedInfoEntity(
  val storyId: Long,
  val screenCatId: Long,
  val nextArticleId: Long,
  val nextArticleCategory: String?,
  val isShowLocalCatLink: Boolean,
  val lastFetchedTimestamp: Long
) {
  @PrimaryKey(autoGenerate = true)
  var rowId: Long = 0

  override fun toString(): String {
    return "NextArticleFeedInfoEntity(storyId=$storyId, screenCatId=$screenCatId," +
      " nextArticleId=$nextArticleId, nextArticleCategory=$nextArticleCategory," +
      " isShowLocalCatLink=$isShowLocalCatLink, lastFetchedTimestamp=$lastFetchedTimestamp)"
  }

}
