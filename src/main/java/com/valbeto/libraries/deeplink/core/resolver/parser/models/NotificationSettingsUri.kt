/*
 * Deep link for notification settings, whose payload may be absent.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://settings/notification/")
data class NotificationSettingsUri(
  val data: NotificationSettingsExternalDeepLinkData? = null,
) : DeepLink {
  @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://settings/notification/"
}
