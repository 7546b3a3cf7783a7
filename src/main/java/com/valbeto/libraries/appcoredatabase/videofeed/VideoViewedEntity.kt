/*
 * Records whether each story's video was viewed, one row per storyId, the primary key.
 */
package com.valbeto.libraries.appcoredatabase.videofeed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "video_viewed",
)
data class VideoViewedEntity(

    @PrimaryKey
    val storyId: Long,
    val hadViewed: Boolean,
    val lastModifiedTimestamp: Long?,
    val createAt: Long
)
