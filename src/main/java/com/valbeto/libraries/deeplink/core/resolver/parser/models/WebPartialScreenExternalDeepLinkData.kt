/*
 * Holds the payload of a partial-screen web deep link, with the same fields, defaults and andUrl
 * key mapping as the full-screen payload.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * source defaults to empty text, not null. showActionBar stays text.
 */
@Serializable
data class WebPartialScreenExternalDeepLinkData(
    val url: String? = null,
    @SerialName("andUrl")
    val androidUrl: String? = null,
    val source: String = "",
    val showActionBar: String = "false",
    val displayName: String? = null,
    val metadata: String? = null,
)
