/*
 * Lets GalleryFeedItem hold the UI model while its JSON keeps the DTO shape. It delegates to
 * GalleryItemDTO's generated serializer and converts on each side with toGalleryData and
 * toGalleryItemDTO.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models

import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto.GalleryItemDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryData
import com.valbeto.libraries.newscommonmodels.ktx.toGalleryData
import com.valbeto.libraries.newscommonmodels.ktx.toGalleryItemDTO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a gallery's data in its wire shape, GalleryItemDTO, and maps it to the UI
 * model GalleryData only after decoding.
 */
internal object GalleryItemDTOSerializer : KSerializer<GalleryData> {
    /**
     * Reusing the DTO's descriptor makes the declared shape exactly the DTO's.
     */
    override val descriptor: SerialDescriptor = GalleryItemDTO.serializer().descriptor

    /**
     * Any decoding failure comes from the DTO serializer before the mapping runs.
     */
    override fun deserialize(decoder: Decoder): GalleryData =
        decoder.decodeSerializableValue(GalleryItemDTO.serializer()).toGalleryData()

    override fun serialize(encoder: Encoder, value: GalleryData) {
        // Maps back to the DTO first, so only what toGalleryItemDTO keeps reaches the output.
        encoder.encodeSerializableValue(GalleryItemDTO.serializer(), value.toGalleryItemDTO())
    }
}
