/*
 * This Room table holds states: disp_name and eng_name map to the columns dispName and engName,
 * and every other property keeps its own name as its column.
 */
package com.valbeto.libraries.appcoredatabase.city

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One state (rajya) row. The unique index on id keeps one row per state beside the autoId key.
 */
@Entity(
    tableName = "rajya_data",
    indices = [
        Index(value = ["id"], unique = true, name = "index_rajya_data"),
    ],
)
/**
 * Room stores selected and localSelect as INTEGER 0 or 1, so raw queries test them against 1 or 0.
 */
data class RajyaDataEntity(

    @JvmField
    val id: Long,

    @JvmField
    @ColumnInfo(name = "dispName")
    val disp_name: String?,

    @JvmField
    @ColumnInfo(name = "engName")
    val eng_name: String?,

    @JvmField
    val iconUrl: String?,

    @JvmField
    val section: Int,

    @JvmField
    val selected: Boolean,

    @JvmField
    val localSelect: Boolean,

    @JvmField
    val cityCount: Int,
) {

    /**
     * Declared outside the constructor, autoId starts at 0 and is assigned by SQLite on insert.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0
}
