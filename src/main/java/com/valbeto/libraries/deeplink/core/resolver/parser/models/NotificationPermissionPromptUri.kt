/*
 * Deep link for the notification permission prompt, identified by its serial name and carrying a
 * prompt payload.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://permission/notification/prompt/")
data class NotificationPermissionPromptUri(
  val data: NotificationPermissionPromptExternalDeepLinkData,
) : DeepLink {
  /**
   * Written under the key deepLinkBaseUriType, and holds the same string as the class serial name.
   */
  @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://permission/notification/prompt/"
}
