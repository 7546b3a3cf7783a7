package com.valbeto.notification.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without fcmToken, while oldToken may be absent and becomes null.
 */
@Serializable
/**
 * @param fcmToken the FCM token.
 * @param oldToken the previous token, defaults NULL
 */
data class FCMTokenInfo(
    @SerialName("oldToken") val oldToken: String? = null,
    @SerialName("fcmToken") val fcmToken: String
)
