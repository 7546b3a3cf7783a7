/*
 * Serializable payload holding the single url that WebPdfUri carries as data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class WebPdfExternalDeepLinkData(
    val url: String
)
