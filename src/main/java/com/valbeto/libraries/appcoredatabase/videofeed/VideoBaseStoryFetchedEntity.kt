/*
 * This Room table holds ids alone, and as the primary key each baseStoryId is stored at most once.
 */
package com.valbeto.libraries.appcoredatabase.videofeed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a base story whose video details were already fetched.
 */
@Entity(
    tableName = "video_base_story",
)
data class VideoBaseStoryFetchedEntity(

    @JvmField
    @PrimaryKey
    val baseStoryId: Long,
)
