/*
 * Wraps the list of sticky notification items decoded from a response's data field.
 */
package com.valbeto.notification.datasource

import kotlinx.serialization.Serializable
import app.notification.parcel.StickyNotificationInfo

@Serializable
data class StickyNotificationResponseDTO(
    val data: List<StickyNotificationItemDTO>
)
