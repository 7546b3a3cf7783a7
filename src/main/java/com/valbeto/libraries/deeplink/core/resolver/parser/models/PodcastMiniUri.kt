/*
 * Mini podcast deep link whose payload has no default, so decoding fails without data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://podcast/mini/")
data class PodcastMiniUri(
    val data: PodcastMiniExternalDeepLinkData
) : DeepLink {
    /**
     * Serialized as deepLinkBaseUriType; equals the serial name.
     */
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://podcast/mini/"
}
