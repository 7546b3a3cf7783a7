/*
 * Payload for the notification prompt link; onBoardCompleted is true whenever the input omits it.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPermissionPromptExternalDeepLinkData(
  val onBoardCompleted: Boolean = true,
)
