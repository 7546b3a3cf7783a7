package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class VideoFeedDeepLinkData(
    val source: String,
    @Serializable(with = VideoSummaryDeepLinkDataSerializer::class)
    val videoSummaryDeepLinkData: VideoSummaryDeepLinkData? = null,
    val subSource: String? = null,
    val index: Int? = null,
) : SessionBase() {
    override fun getName(): String {
        // Placeholders mirror the four constructor properties by name, so keep them in step when
        // properties change.
        return "dbapp://videofeed/?source={source}&videoSummaryDeepLinkData={videoSummaryDeepLinkData}" +
            "&subSource={subSource}&index={index}"
    }
    override fun getCache(): i_2<*> {
        return serializer()
    }
}
