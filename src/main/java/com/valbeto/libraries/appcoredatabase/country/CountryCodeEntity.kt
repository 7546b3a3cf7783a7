/*
 * This Room table holds country codes, names and image suffixes; all three may be null, and only
 * the generated autoId identifies a row.
 */
package com.valbeto.libraries.appcoredatabase.country

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "country_code",
)
data class CountryCodeEntity(

    @JvmField
    val countryCode: String?,

    @JvmField
    val countryName: String?,

    @JvmField
    val imgSuffix: String?,
) {

    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "autoId")
    var rowId: Long = 0
}
