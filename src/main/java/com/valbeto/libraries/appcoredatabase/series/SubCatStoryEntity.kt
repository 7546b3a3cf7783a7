/*
 * Room table of serialized category story payloads, indexed on catId plus type so queries on both
 * columns are served.
 */
package com.valbeto.libraries.appcoredatabase.series

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "sub_cat_story_entity",
    indices = [Index(value = ["catId", "type"])],
)
data class SubCatStoryEntity(
    val storyId: String,
    val catId: String,
    val type: String,
    val data: String,
) {
    /**
     * Kept out of the constructor, so equality ignores it, and Room assigns it on insert while it
     * is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
}
