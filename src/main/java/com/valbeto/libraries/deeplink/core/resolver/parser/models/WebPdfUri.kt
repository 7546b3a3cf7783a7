package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://web/pdf/")
data class WebPdfUri(
    val data: WebPdfExternalDeepLinkData
) : DeepLink {
    // Kept out of the primary constructor so equals, hashCode and toString only cover data
    val deepLinkBaseUriType: String = "bhaskar://web/pdf/"

    /**
     * Returns the same string as the serial name, so the two must stay identical.
     */
    override val baseUri: String get() = deepLinkBaseUriType
}
