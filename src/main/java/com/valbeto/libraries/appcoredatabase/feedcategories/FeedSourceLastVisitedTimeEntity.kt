/*
 * Room entity recording, per source id and type, the last visit time and the last successful fetch
 * time. The composite primary key keeps one row per id and type pair.
 */
package com.valbeto.libraries.appcoredatabase.feedcategories

import androidx.room.Entity

@Entity(tableName = "feed_source_last_visited_time", primaryKeys = ["id", "type"])
data class FeedSourceLastVisitedTimeEntity(

    @JvmField
    val id: Long,

    @JvmField
    val lastVisitTime: Long,

    @JvmField
    val lastFetchSuccessTime: Long,

    @JvmField
    val type: String,
) {

    // Properties are reported in field order rather than constructor order.
    override fun hashCode(): Int {
        // Combines all four constructor properties, the same set the generated equals uses, so
        // equal instances share a hash code.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + lastVisitTime.hashCode()
        result = 31 * result + lastFetchSuccessTime.hashCode()
        return result
    }

    override fun toString(): String =
        "FeedSourceLastVisitedTimeEntity(id=$id, type=$type, lastVisitTime=$lastVisitTime, " +
            "lastFetchSuccessTime=$lastFetchSuccessTime)"
}
