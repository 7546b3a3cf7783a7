/*
 * Declares the Room table app_open_bottom_sheet, keyed by a generated autoId, with a unique index
 * on id. SQLite still allows several rows whose id is null.
 */
package com.valbeto.libraries.appcoredatabase.bottomsheet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A bottom sheet to show on app open, with its session, time window and app-version range.
 */
@Entity(
    tableName = "app_open_bottom_sheet",
    indices = [
        Index(value = ["id"], unique = true, name = "index_app_open_bottom_sheet"),
    ],
)
/**
 * The version bounds are non-null and stored under the minAppVersion and maxAppVersion columns.
 */
data class AppOpenBottomSheetEntity(

    @JvmField
    val id: String?,

    @JvmField
    val type: String?,

    @JvmField
    val data: String?,

    @JvmField
    val appSession: Long?,

    @JvmField
    val startTime: Long?,

    @JvmField
    val expiry: Long?,

    @JvmField
    @ColumnInfo(name = "minAppVersion")
    val minVersion: Long,

    @JvmField
    @ColumnInfo(name = "maxAppVersion")
    val maxVersion: Long,
) {

    /**
     * Left at 0 so Room assigns the key on insert.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0
}
