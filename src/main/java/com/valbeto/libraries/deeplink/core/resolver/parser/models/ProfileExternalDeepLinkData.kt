/*
 * Empty payload for the profile deep link: its only property is transient, so no fields are
 * serialized.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProfileExternalDeepLinkData(
    @Transient
    val unit: Unit = Unit,
)
