/*
 * Deep link model for the video feed whose payload is optional and defaults to null, so the link
 * can be built or decoded without data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://videofeed/")
class VideoFeedUri(
    val data: VideoFeedExternalDeepLinkData? = null,
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://videofeed/",
) : DeepLink {
    override fun toString() = "VideoFeedUri(data=$data)"
    /**
     * A null data hashes to 0, and two instances with null data compare equal whatever their
     * baseUri.
     */
    override fun hashCode() = data.hashCode()
    override fun equals(other: Any?) = this === other || other is VideoFeedUri && data == other.data
}
