/*
 * Stores video feed items as Room rows, with Date fields passed through a converter.
 */
package com.valbeto.libraries.appcoredatabase.videofeed

import converters.DateConverter
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * A second row with the same storyId and mediaId breaks this unique index, while the generated key
 * never clashes.
 */
@Entity(
    tableName = "video_feed_3",
    indices = [(Index(value = ["storyId", "mediaId"], unique = true))],
)
@TypeConverters(DateConverter::class)
data class VideoFeedItemEntity(
    val storyId: Long,
    val mediaId : String,
    val templateType: String?,
    val category: String?,
    val author: String?,
    val location: String?,
    val videoSummary: String,
    val shareUri: String?,
    val publishTime: Date?,
    val modifiedTime: Date?,
    val videoPublishedTime: Date?,
    val header : String?,
    val rank: Int = 1,
    val bpMetaData: String?,
    val webStoryAction: String?

) {

    // Outside the constructor, so equality and copy ignore it.
    @PrimaryKey(autoGenerate = true)
    var reservedLong: Long = 0
}
