/*
 * Declares the Room table categories_preference: one row per category id through a unique index, a
 * generated key stored as rowIndex, and the selection stored in a column named selected.
 */
package com.valbeto.libraries.appcoredatabase.categorypreference

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A category the user may pick; selected rows come first when the table is listed.
 */
@Entity(
    tableName = "categories_preference",
    indices = [
        Index(value = ["id"], unique = true, name = "index_categories_preference"),
    ],
)
data class CysaTraDataEntity(

    @JvmField
    val id: Long,

    @JvmField
    val dispName: String?,

    @JvmField
    val engName: String?,

    @JvmField
    val imageUrl: String?,

    @JvmField
    @ColumnInfo(name = "selected")
    val flag: Boolean,
) {

    /**
     * Stored as rowIndex; left at 0, Room assigns it on insert, separate from the category id.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowIndex")
    var rowId: Long = 0
}
