/*
 * Notification-center DeepLink with an optional empty payload. Unlike the other link models here,
 * it is a plain class, so it has no generated equals, copy or toString.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "bhaskar://notification/notificationcenter/")
class NotificationCenterUri(
    val data: NotificationCenterExternalDeepLinkData? = null,
    @SerialName(value = "deepLinkBaseUriType")
    val deepLinkBaseUri: String = "bhaskar://notification/notificationcenter/",
) : DeepLink {
    override val baseUri: String get() = deepLinkBaseUri
}
