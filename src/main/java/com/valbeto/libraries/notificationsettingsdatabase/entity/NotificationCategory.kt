package com.valbeto.libraries.notificationsettingsdatabase.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table named after this class; rows are unique by id.
 */
@Entity
data class NotificationCategory(
    @PrimaryKey
    val id: Long,
    val name: String,
    val engName: String,
    val type: String,
    val toggleStatus: Boolean,
    val modifiable: Boolean
)
