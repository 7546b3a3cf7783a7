/*
 * Converts ImageStoryData to and from its serialized form by going through ImageStoryItemDTO.
 * Decoding reads a DTO with its generated serializer, then maps it with toImageStoryData. Encoding
 * maps back with toImageStoryItemDTO before writing, so the payload takes the DTO's shape.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models

import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto.ImageStoryItemDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryData
import com.valbeto.libraries.newscommonmodels.ktx.toImageStoryData
import com.valbeto.libraries.newscommonmodels.ktx.toImageStoryItemDTO
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ImageStoryItemDTOSerializer : KSerializer<ImageStoryData> {
    /**
     * The descriptor is named after ImageStoryData's canonical name and declares no elements. The
     * fields come from the DTO serializer.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(ImageStoryData::class.java.canonicalName!!)

    override fun deserialize(decoder: Decoder): ImageStoryData {
        val dto = decoder.decodeSerializableValue(ImageStoryItemDTO.serializer())
        return dto.toImageStoryData()
    }

    override fun serialize(encoder: Encoder, value: ImageStoryData) {
        val dto = value.toImageStoryItemDTO()
        encoder.encodeSerializableValue(ImageStoryItemDTO.serializer(), dto)
    }

}
