/*
 * Serializes a NewsFeedParsedDataModel by converting it to a StoryItemDTO and handing it to that
 * DTO's generated serializer, and deserializes by the reverse path, so the wire format has the
 * DTO's shape. StoryFeedItem applies it to its data property.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toNewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toStoryItemDTO
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

internal object StoryItemDTOSerializer :
    KSerializer<NewsFeedParsedDataModel> {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    /**
     * Named after the model class but built with no elements.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(NewsFeedParsedDataModel::class.java.canonicalName!!)

    override fun serialize(
        encoder: Encoder,
        value: NewsFeedParsedDataModel,
    ) {
        val storyItem = value.toStoryItemDTO()
        encoder.encodeSerializableValue(StoryItemDTO.serializer(), storyItem)
    }

    override fun deserialize(decoder: Decoder): NewsFeedParsedDataModel {
        // Input must match StoryItemDTO's shape; a mismatch surfaces as the DTO serializer's error
        // before the conversion runs.
        val decodeValue = decoder.decodeSerializableValue(StoryItemDTO.serializer())
        return decodeValue.toNewsFeedParsedDataModel()
    }
}
