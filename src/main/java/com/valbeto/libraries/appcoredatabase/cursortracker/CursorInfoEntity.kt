/*
 * This Room table is keyed by feedId, with one row per feed.
 */
package com.valbeto.libraries.appcoredatabase.cursortracker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Paging cursors of one feed, keyed by feedId.
 */
@Entity(
    tableName = "cursor_info",
)
/**
 * Room's insert writes feedType as given, so the CATEGORY default fills only SQL inserts that
 * leave it out.
 */
data class CursorInfoEntity(

    @JvmField
    @PrimaryKey
    val feedId: Long,

    @JvmField
    @ColumnInfo(defaultValue = "CATEGORY")
    val feedType: String?,

    @JvmField
    val previousCursor: String?,

    @JvmField
    val nextCursor: String?,

    @JvmField
    val isEndReached: Boolean,

    @JvmField
    val isStartReached: Boolean,
)
