/*
 * Room entity that stores a selected flag per notification id, defaulting to true when no value is
 * given.
 */
package com.valbeto.libraries.appcoredatabase.notificationcenter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * notificationId is the primary key, so each id has at most one row in this table.
 */
@Entity(tableName = "notification_read_story")
data class NotificationReadStoryEntity(
    @PrimaryKey @ColumnInfo(name = "notificationId") val notificationId: String,
    @ColumnInfo(name = "selected") val selected: Boolean = true,
)
