/*
 * This Room table holds the saved order, and its unique index on id allows each id once, so saving
 * an id again depends on how the DAO handles conflicts.
 */
package com.valbeto.libraries.appcoredatabase.city

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The user's order of selected states and cities; rows are read back in autoId order.
 */
@Entity(
    tableName = "rajya_city_order",
    indices = [
        Index(value = ["id"], unique = true, name = "index_rajya_city_order"),
    ],
)
data class RajyaCityOrderEntity(

    @JvmField
    val section: Int,

    @JvmField
    val id: Long,

    @JvmField
    val displayName: String?,
) {

    /**
     * AUTOINCREMENT keys only grow, so later inserts sort last.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "autoId")
    var rowId: Long = 0
}
