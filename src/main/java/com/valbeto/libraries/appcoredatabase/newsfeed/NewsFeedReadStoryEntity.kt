/*
 * Room entity for the news_feed_read_story table. It holds at most one row per storyId, with a
 * read flag, a creation time and a nullable last-modified time.
 */
package com.valbeto.libraries.appcoredatabase.newsfeed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_feed_read_story")
data class NewsFeedReadStoryEntity(
  @PrimaryKey
  val storyId: Long,
  val hadRead: Boolean,
  val lastModifiedTimestamp: Long?,
  val createAt: Long
) {
  override fun toString(): String {
    return "NewsFeedReadStoryEntity(storyId=$storyId, hadRead=$hadRead, " +
      "lastModifiedTimestamp=$lastModifiedTimestamp, createAt=$createAt)"
  }

}
