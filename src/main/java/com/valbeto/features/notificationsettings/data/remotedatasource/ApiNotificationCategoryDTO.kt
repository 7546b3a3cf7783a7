package com.valbeto.features.notificationsettings.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * The notification preference categories as the server sends them, grouped in lists that each
 * carry their own heading.
 */
@Serializable
data class ApiNotificationCategoryDTO(
    val categoryLists: List<NotificationCategoryListDTO> = emptyList(),
)
