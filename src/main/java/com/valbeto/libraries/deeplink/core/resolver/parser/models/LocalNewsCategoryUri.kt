package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deep link URI for local category operations, serialized under its base URI.
 */
@Serializable
@SerialName("bhaskar://newsfeed/localnews/")
data class LocalNewsCategoryUri(
    val data: LocalNewsCategoryExternalDeepLinkData,
) : DeepLink {
    /**
     * Encoded as deepLinkBaseUriType; this default matches the class SerialName and should change
     * only alongside it.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://newsfeed/localnews/"
}
