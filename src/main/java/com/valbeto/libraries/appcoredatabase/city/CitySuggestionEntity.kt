/*
 * Room stores these rows in city_suggestion under column names that differ from the properties:
 * position as section, disp_name as dispName, eng_name as engName, flag as selected.
 */
package com.valbeto.libraries.appcoredatabase.city

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A suggested city. The constructor takes the position (section column) before the id.
 */
@Entity(
    tableName = "city_suggestion",
)
data class CitySuggestionEntity(

    @JvmField
    @ColumnInfo(name = "section")
    val position: Int,

    @JvmField
    val id: Long,

    @JvmField
    @ColumnInfo(name = "dispName")
    val disp_name: String?,

    @JvmField
    @ColumnInfo(name = "engName")
    val eng_name: String?,

    @JvmField
    @ColumnInfo(name = "selected")
    val flag: Boolean,
) {

    /**
     * Room inserts this 0 as null, so SQLite assigns the key.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "autoId")
    var rowId: Long = 0
}
