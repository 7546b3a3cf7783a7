/*
 * Decodes one item of the server's sticky-notification list and turns a fetched list into rows for
 * the sticky_notification_info table. Every field has a default, so a missing key decodes to an
 * empty string, null or zero, and time falls back to the device clock at the moment of decoding.
 * toEntities copies each item field for field into a new entity.
 */
package com.valbeto.notification.datasource

import com.valbeto.notification.model.StickyNotificationInfoEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One sticky notification of the server's list (StickyNotificationInfo as it travels); its keys are
 * those of the notification payload (NotificationInfo).
 */
@Serializable
data class StickyNotificationItemDTO(
    @SerialName("ntid") val nId: String = "",
    val title: String = "",
    @SerialName("desc") val message: String = "",
    val contentCategory: String? = null,
    @SerialName("img") val imageUrl: String? = null,
    @SerialName("link") val localDeepLink: String = "",
    @SerialName("sentTime") val serverTime: Long = 0,
    val time: Long = System.currentTimeMillis(),
    val notificationId: Int = 0,
    @SerialName("osCh") val channelName: String? = null,
    val branchDeeplink: String? = null,
    val contentId: String? = null,
)

/** The rows to store for the fetched list; the database numbers them (autoId 0). */
fun StickyNotificationResponseDTO.toEntities(): List<StickyNotificationInfoEntity> = data.map {
    /**
     * Arguments are positional and follow the entity constructor's order, so adding or reordering
     * a String field in either class still compiles; the two field lists must be changed together.
     */
    StickyNotificationInfoEntity(
        0L,
        it.nId,
        it.title,
        it.message,
        it.contentCategory,
        it.imageUrl,
        it.localDeepLink,
        it.serverTime,
        it.time,
        it.notificationId,
        it.channelName,
        it.branchDeeplink,
        it.contentId,
    )
}
