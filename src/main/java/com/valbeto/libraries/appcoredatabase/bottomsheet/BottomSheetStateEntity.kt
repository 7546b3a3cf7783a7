/*
 * Declares the Room table bottom_sheet_state, keyed by the sheet id, so it holds at most one row
 * per sheet.
 */
package com.valbeto.libraries.appcoredatabase.bottomsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a bottom sheet as shown; every row is stored with state 1.
 */
@Entity(
    tableName = "bottom_sheet_state",
)
data class BottomSheetStateEntity(

    @JvmField
    @PrimaryKey
    val id: String,

    @JvmField
    val state: Int = 1,
)
