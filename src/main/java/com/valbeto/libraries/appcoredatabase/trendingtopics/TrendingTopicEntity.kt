/*
 * Stores each trending topic as a Room row, with the topic id indexed but not unique.
 */
package com.valbeto.libraries.appcoredatabase.trendingtopics

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "trending_topic_entity",
    indices = [(Index("id"))],
)
data class TrendingTopicEntity(
    val id: Long,
    val nameEn: String?,
    val displayName: String?,
    val listingUrl: String?,
    val shareUrl: String?,
) {
    // Room generates this key on insert, and equality and copy ignore it.
    @PrimaryKey(autoGenerate = true)
    var reservedLong = 0L

}
