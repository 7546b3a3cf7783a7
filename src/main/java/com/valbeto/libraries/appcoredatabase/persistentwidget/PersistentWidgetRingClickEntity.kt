/*
 * Describes a Room row recording whether a ring was read, with creation and optional modification
 * times.
 */
package com.valbeto.libraries.appcoredatabase.persistentwidget

import androidx.room.Entity

@Entity(tableName = "persistent_widget_ring_clicked")
data class PersistentWidgetRingClickEntity(
    val ringId: Long,
    val hadRead: Boolean,
    val lastModifiedTimestamp: Long?,
    val createAt: Long,
)
