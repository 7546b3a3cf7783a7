/*
 * Room row for table city_edition that pairs a unique id with its edition code list.
 */
package com.valbeto.epaper.commons.belvevan.localdatasource

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "city_edition",
    indices = [
        Index(value = ["id"], unique = true, name = "index_city_edition")
    ]
)
data class BelveVanEntity(
    val id: Int,
    val editionCodeList: List<String>,
) {
    /**
     * Declared outside the constructor, so data-class equality and copy ignore rowId.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
}
