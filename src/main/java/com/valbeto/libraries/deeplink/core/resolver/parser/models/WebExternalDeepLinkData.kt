/*
 * Serializable payload holding the single required url of a web deep link.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class WebExternalDeepLinkData(
    val url: String
)
