/*
 * Room entity for next_article_feed_item, caching one article per storyId. It stores the header,
 * share link, publish, modified and video times, lock type, and optional podcast, blog and
 * bpMetaData strings.
 */
package com.valbeto.libraries.appcoredatabase.nextarticle

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converters.DateConverter
import java.util.Date

/**
 * DateConverter is registered here so Room can store the Date columns publishTime, modifiedTime
 * and videoPublishedTime.
 */
@TypeConverters(DateConverter::class)
@Entity(tableName = "next_article_feed_item")
data class NextArticleFeedItemEntity(
  @PrimaryKey
  val storyId: Long,
  val templateType: String?,
  val header: String,
  val shareUri: String?,
  val publishTime: Date,
  val modifiedTime: Date?,
  val videoPublishedTime: Date?,
  val articleLockType: String?,
  val podcast: String?,
  val blog: String?,
  val bpMetaData: String?,
) {
  override fun toString(): String {
    return "NextArticleFeedItemEntity(storyId=$storyId, templateType=$templateType," +
      " header=$header, shareUri=$shareUri, publishTime=$publishTime," +
      " modifiedTime=$modifiedTime, videoPublishedTime=$videoPublishedTime," +
      " articleLockType=$articleLockType, podcast=$podcast, blog=$blog, bpMetaData=$bpMetaData)"
  }

}
