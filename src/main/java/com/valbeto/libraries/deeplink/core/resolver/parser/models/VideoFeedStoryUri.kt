/*
 * Deep link model for a video feed story that wraps a VideoSummaryExternalDeepLinkData payload,
 * with baseUri serialized under the key deepLinkBaseUriType.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://videofeed/story/")
class VideoFeedStoryUri(
    val data: VideoSummaryExternalDeepLinkData,
    @SerialName("deepLinkBaseUriType") override val baseUri: String = "bhaskar://videofeed/story/",
) : DeepLink {
    override fun toString() = "VideoFeedStoryUri(data=$data)"
    /**
     * Hash and equality depend on data alone, so instances that differ only in baseUri are equal.
     */
    override fun hashCode() = data.hashCode()
    override fun equals(other: Any?) =
        this === other || other is VideoFeedStoryUri && data == other.data

}
