/*
 * Wraps a required trending-topic payload as a DeepLink whose base URI defaults to its own serial
 * name.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "bhaskar://trendingtopic/")
data class NewsTrendingTopicUri(
    val data: NewsTrendingTopicExternalDeepLinkData,
) : DeepLink {
    /**
     * Decoding can overwrite this default from the deepLinkBaseUriType key, and baseUri returns
     * whatever value results.
     */
    @SerialName(value = "deepLinkBaseUriType")
    val deepLinkBaseUri: String = "bhaskar://trendingtopic/"

    override val baseUri: String get() = deepLinkBaseUri
}
