/*
 * DeepLink model for the video-detail link that wraps web-client data, with its serial name and
 * baseUri tied to one URI string.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://video/detail/")
internal data class VideoDetailUri(
    val data: VideoDetailWebClientDeepLinkData,
) : DeepLink {
    // Serialized, but kept out of equals/hashCode/toString
    val deepLinkBaseUriType: String = "bhaskar://video/detail/"

    /**
     * Returns the fixed body property, which matches the serial name.
     */
    override val baseUri: String
        get() = deepLinkBaseUriType

}
