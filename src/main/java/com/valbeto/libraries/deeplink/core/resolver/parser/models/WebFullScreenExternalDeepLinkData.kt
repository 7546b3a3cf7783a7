/*
 * Holds the payload of a full-screen web deep link. Every field has a default, so missing JSON
 * keys decode, and androidUrl is read from andUrl.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * showActionBar is text, not a boolean, defaulting to "false".
 */
@Serializable
data class WebFullScreenExternalDeepLinkData(
    val url: String? = null,
    @SerialName("andUrl")
    val androidUrl: String? = null,
    val source: String = "",
    val showActionBar: String = "false",
    val displayName: String? = null,
    val metadata: String? = null,
)
