package com.valbeto.features.notificationsettings.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * One notification category as the settings API sends it; status is the user's toggle and is
 * null when the server sends none.
 */
@Serializable
data class NotificationCategoryDTO(
    val id: Long,
    val name: String,
    val engName: String,
    val type: String,
    val status: Boolean? = null,
    val modifiable: Boolean = true,
)
