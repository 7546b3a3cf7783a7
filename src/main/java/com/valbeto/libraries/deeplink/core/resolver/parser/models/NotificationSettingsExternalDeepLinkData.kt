/*
 * Empty payload for the notification settings link; the transient Unit field is never encoded.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NotificationSettingsExternalDeepLinkData(
  @Transient val unit: Unit = Unit,
)
