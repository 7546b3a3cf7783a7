/*
 * Rating deep-link model whose serial name and base URI are the same string, with an optional
 * payload that defaults to null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://app/rating/")
data class AppRatingUri(
    val data: AppRatingExternalDeepLinkData? = null
) : DeepLink {
    /**
     * Encoded under the key deepLinkBaseUriType.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://app/rating/"
}
