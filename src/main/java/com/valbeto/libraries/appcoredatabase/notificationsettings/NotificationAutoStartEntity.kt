/*
 * Room entity holding a brand name, title, message and image URL.
 */
package com.valbeto.libraries.appcoredatabase.notificationsettings

import androidx.room.Entity

@Entity
data class NotificationAutoStartEntity(
    val brandName: String,
    val title: String,
    val msg: String,
    val imgUrl: String
)
