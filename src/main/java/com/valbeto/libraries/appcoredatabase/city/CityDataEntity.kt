/*
 * Declares the Room table city_data_v2, one row per city id through a unique index, with
 * snake-case properties stored under the camel-case columns dispName and engName.
 */
package com.valbeto.libraries.appcoredatabase.city

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One city row; stateId and stateName name the state the city belongs to, when known.
 */
@Entity(
    tableName = "city_data_v2",
    indices = [
        Index(value = ["id"], unique = true, name = "index_city_data_v2"),
    ],
)
data class CityDataEntity(

    @JvmField
    val id: Long,

    @JvmField
    @ColumnInfo(name = "dispName")
    val disp_name: String?,

    @JvmField
    @ColumnInfo(name = "engName")
    val eng_name: String?,

    @JvmField
    val section: Int,

    @JvmField
    val selected: Boolean,

    @JvmField
    val localSelect: Boolean,

    @JvmField
    val stateId: Long?,

    @JvmField
    val stateName: String?,
) {

    /**
     * Generated on insert when 0; the city's own id stays in the indexed id column.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0
}
