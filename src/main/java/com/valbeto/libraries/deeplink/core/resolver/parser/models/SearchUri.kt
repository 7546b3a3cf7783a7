package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name must stay equal to baseUri; a missing data field decodes as null.
 */
@Serializable
@SerialName("bhaskar://search/")
data class SearchUri(
    val data: SearchExternalDeepLinkData? = null
) : DeepLink {
    // Declared in the body so it stays out of equals, hashCode and toString.
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://search/"
}
