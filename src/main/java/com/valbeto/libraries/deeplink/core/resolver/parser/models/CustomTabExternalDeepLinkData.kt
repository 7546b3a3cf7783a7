/*
 * Payload for a custom tab deep link; decoding requires url.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomTabExternalDeepLinkData(
    val url: String,
)
