package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * Data for <code>bhaskar://ralmeto/native/</code>.
 * @param displayName Name of Native Ralmeto.
 * @param detailUrl Url involved.
 * @param catEngName Category name.
 */
@Serializable
data class RalmetoNativeExternalDeepLinkData(
    val displayName: String,
    val detailUrl: String,
    val catEngName: String
)
