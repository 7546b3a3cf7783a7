/*
 * Converts VideoSummaryDeepLinkData to a single string and back, so the whole object can travel as
 * one value. On write, the data class's own generated serializer produces JSON through a private
 * Json instance, and that text is then URI-encoded. On read, the incoming string is parsed as JSON
 * with the same instance.
 */
package com.valbeto.libraries.actions.data

import android.net.Uri
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

public object VideoSummaryDeepLinkDataSerializer : KSerializer<VideoSummaryDeepLinkData> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(VideoSummaryDeepLinkDataSerializer::class.java.canonicalName!!)

    /**
     * Unknown keys in incoming JSON are skipped instead of failing the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The string is parsed exactly as received, and no URI decoding happens here.
     */
    override fun deserialize(decoder: Decoder): VideoSummaryDeepLinkData {
        return json.decodeFromString(
            VideoSummaryDeepLinkData.serializer(),
            decoder.decodeString(),
        )
    }

    // The JSON form is URI-encoded so it can be embedded in a deep link.
    override fun serialize(encoder: Encoder, value: VideoSummaryDeepLinkData) {
        encoder.encodeString(
            Uri.encode(
                json.encodeToString(
                    VideoSummaryDeepLinkData.serializer(),
                    value,
                ),
            ),
        )
    }
}
