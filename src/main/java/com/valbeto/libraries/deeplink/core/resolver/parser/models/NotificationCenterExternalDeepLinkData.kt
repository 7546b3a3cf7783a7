/*
 * Empty payload: its only property is @Transient, so it encodes as an empty object.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NotificationCenterExternalDeepLinkData(
    @Transient
    val unit: Unit = Unit
)
