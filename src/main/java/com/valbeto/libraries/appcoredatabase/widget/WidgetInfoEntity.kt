/*
 * Room row for the widget_info table; the unique index allows each id only once.
 */
package com.valbeto.libraries.appcoredatabase.widget

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "widget_info",
    indices = [Index(value = ["id"], name = "index_widget_info", unique = true)],
)
data class WidgetInfoEntity(
    val id: String,
    val type: String,
    val minAppVersion: Long,
    val data: String,
    val meta: String?,
) {
    @PrimaryKey(autoGenerate = false) var rowId: Long = 0
}
