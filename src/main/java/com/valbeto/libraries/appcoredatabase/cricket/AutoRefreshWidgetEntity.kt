/*
 * This Room table keeps one row per widget: the unique index on refreshWidgetId makes a second row
 * for the same widget conflict, and the DAO's conflict strategy decides what happens.
 */
package com.valbeto.libraries.appcoredatabase.cricket

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Refresh details of one auto-refreshing widget; data holds the widget's JSON as received.
 */
@Entity(
    tableName = "auto_refresh_widget_details2",
    indices = [
        Index(value = ["refreshWidgetId"], unique = true),
    ],
)
data class AutoRefreshWidgetEntity(

    @JvmField
    val refreshWidgetId: Long,

    @JvmField
    val lastRefreshTime: Long,

    @JvmField
    val refreshTime: Long,

    @JvmField
    val data: String?,
) {

    /**
     * This generated key is unrelated to refreshWidgetId.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "autoId")
    var rowId: Long = 0
}
