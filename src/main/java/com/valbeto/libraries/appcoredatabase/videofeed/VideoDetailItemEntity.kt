/*
 * Stores video detail items as Room rows, each linked to its own story and a base story. Date
 * fields go through a converter, and an index, not the generated key, keeps rows unique.
 */
package com.valbeto.libraries.appcoredatabase.videofeed

import converters.DateConverter
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * Only the three values together must be unique, so one media id can appear under several story
 * pairs.
 */
@Entity(
    tableName = "video_detail_1",
    indices = [(Index(value = ["storyId","baseStoryId","mediaId"], unique = true))]
)
/**
 * Room cannot store java.util.Date itself, so the three Date fields need this converter.
 */
@TypeConverters(DateConverter::class)
data class VideoDetailItemEntity(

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
    val baseStoryId : Long,
    val rank: Int = 1,
    val bpMetaData: String?,
    val webStoryAction: String?
) {

    // Each insert gets its own generated value here.
    @PrimaryKey(autoGenerate = true)
    var reservedLong: Long = 0
}
