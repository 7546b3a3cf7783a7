/*
 * Room table of serialized widget payloads, each tied to a story and indexed on widgetId plus type
 * for combined lookups.
 */
package com.valbeto.libraries.appcoredatabase.series

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "series_widget_entity",
    indices = [Index(value = ["widgetId", "type"])],
)
data class SeriesWidgetEntity(
    val storyId: String,
    val widgetId: String,
    val type: String,
    val data: String,
) {
    /**
     * Declared outside the constructor, so it is left out of equals and hashCode, and Room
     * generates it on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
}
