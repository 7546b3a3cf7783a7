/*
 * Optional search query payload for SearchUri, which defaults to null when omitted.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchExternalDeepLinkData(
    val query: String? = null,
)
