/*
 * Holds the arguments of the video news detail controller deep link, including a nested
 * VideoSummaryDeepLinkData written through its own custom serializer. getName lists one
 * placeholder per property, and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class VideoNewsDetailControllerDeepLinkData(
    val source: String,

    @Serializable(with = VideoSummaryDeepLinkDataSerializer::class)
    val videoSummaryDeepLinkData: VideoSummaryDeepLinkData? = null,


    val subSource: String? = null,

    val index: Int? = null,

    ) : SessionBase() {

    /**
     * Three-argument form for callers without a position. It passes index as null, which matches
     * the primary constructor's default.
     */
    constructor(
        source: String,
        videoSummaryDeepLinkData: VideoSummaryDeepLinkData?,
        subSource: String?
    ) : this(source, videoSummaryDeepLinkData, subSource, null)

    override fun getName(): String {
        // videoSummaryDeepLinkData is a nested object; its serializer writes the whole payload as
        // one encoded string, which fills its single placeholder.
        return "dbapp://video/newsdetail/controller/?" +
                "source={source}&" +
                "videoSummaryDeepLinkData={videoSummaryDeepLinkData}&" +
                "subSource={subSource}&" +
                "index={index}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
