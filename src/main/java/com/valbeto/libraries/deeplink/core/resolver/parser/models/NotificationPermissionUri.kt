/*
 * Deep link for the notification permission screen; its payload has no encoded fields.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://permission/notification/")
data class NotificationPermissionUri(
  val data: NotificationPermissionExternalDeepLinkData,
) : DeepLink {
  /**
   * Serialized under deepLinkBaseUriType and matches the class serial name.
   */
  @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://permission/notification/"
}
