package com.valbeto.features.notificationsettings.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * Body of POST /api/1.0/notification/prefs: the category, the user's toggle for it, its type and
 * the device's push token.
 */
@Serializable
data class ApiSaveNotificationCategoryRequestDTO(
    val id: Long,
    val status: Boolean,
    val type: String,
    val token: String?,
)
