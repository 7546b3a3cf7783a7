package com.valbeto.features.notificationsettings.data.model

import kotlinx.serialization.Serializable

/**
 * One entry of the autostart configuration file (/api/1.0/static/autostart/{channel}/{fileName}):
 * the phone brand it applies to and the prompt shown for it. Stored as a
 * NotificationAutoStartEntity with the same four fields.
 */
@Serializable
data class NotificationAutoStartDTO(
    val brandName: String,
    val title: String,
    val msg: String,
    val imgUrl: String,
)
