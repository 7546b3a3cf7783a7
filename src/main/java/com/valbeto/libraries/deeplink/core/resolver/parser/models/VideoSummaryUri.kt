package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name equals deepLinkBaseUriType; polymorphic encoding writes this serial name as the type
 * discriminator.
 */
@Serializable
@SerialName("bhaskar://video/summary/")
data class VideoSummaryUri(
    val data: VideoSummaryExternalDeepLinkData
) : DeepLink {
    // Declared in the body so that equals, hashCode and toString only use data
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://video/summary/"
}
