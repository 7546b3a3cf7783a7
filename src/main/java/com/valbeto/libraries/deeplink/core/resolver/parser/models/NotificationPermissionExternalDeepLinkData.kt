/*
 * Empty payload for the notification permission link; its transient Unit field is never encoded or
 * decoded.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NotificationPermissionExternalDeepLinkData(
  @Transient val unit: Unit = Unit,
)
