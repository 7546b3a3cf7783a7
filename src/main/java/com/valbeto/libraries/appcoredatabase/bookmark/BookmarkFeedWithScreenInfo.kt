/*
 * Declares the Room table bookmark_feed, one row per feed item and screen category, with the
 * item's fields and JSON.
 */
package com.valbeto.libraries.appcoredatabase.bookmark

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One bookmarked feed item of a screen; data holds the item's JSON.
 */
@Entity(
    tableName = "bookmark_feed",
    indices = [
        Index(value = ["id", "screenCatId"], unique = true),
    ],
)
data class BookmarkFeedWithScreenInfo(

    @JvmField
    val storyId: Long?,

    @JvmField
    @ColumnInfo(name = "id")
    val feedId: Long,

    @JvmField
    val screenCatId: Long,

    @JvmField
    val type: String?,

    @JvmField
    @ColumnInfo(name = "templateID")
    val templateId: String?,

    @JvmField
    val data: String?,
) {

    /**
     * Left at 0, Room generates the key on insert; uniqueness of an item per screen comes from the
     * (id, screenCatId) index instead.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0
}
