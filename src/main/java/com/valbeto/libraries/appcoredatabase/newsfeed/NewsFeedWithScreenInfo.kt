/*
 * Room entity for the news_feed_2 table: one feed item per row, tied to a source and carrying its
 * type, data string, minimum app version, shuffle flag and rank.
 */
package com.valbeto.libraries.appcoredatabase.newsfeed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.database2.MetadataEntity

/**
 * Each combination of id, feedSourceId, feedSourceType and type may appear in only one row, even
 * though rowId is the key.
 */
@Entity(
  tableName = "news_feed_2",
  indices = [
    Index(value = ["id", "feedSourceId", "feedSourceType","type"], unique = true)
  ],
)
data class NewsFeedWithScreenInfo(
  val storyId: Long?,
  val id: Long,

  val feedSourceId: Long,

  val feedSourceType: String,

  val type: String,

  val templateID: String?,

  val data: String,

  val minAppVersion: Long,

  val shuffle: Boolean,

  val rank: Int,

  val modifiedTimestamp: Long?,

  val metadata: MetadataEntity?,

  val widgetId:Long?
) {
  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it; a value of 0 lets
   * Room assign a new id on insert.
   */
  @PrimaryKey(autoGenerate = true)
  var rowId: Long = 0

  companion object {
    /** Returns a copy with the given [rank]; [rowId] is not carried over. */
    fun NewsFeedWithScreenInfo.withRank(rank: Int): NewsFeedWithScreenInfo {
      return NewsFeedWithScreenInfo(
        storyId,
        id,
        feedSourceId,
        feedSourceType,
        type,
        templateID,
        data,
        minAppVersion,
        shuffle,
        rank,
        modifiedTimestamp,
        metadata,
        widgetId
      )
    }
  }

}
