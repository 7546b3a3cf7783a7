/*
 * A base KSerializer that dispatches on a JSON "type" field. Decoding reads the whole object, asks
 * the registry for a deserializer by that field's string, and decodes the object again with it.
 * Encoding delegates to the registry's serializer for the value.
 */
package velsavex.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@OptIn(ExperimentalSerializationApi::class)
internal abstract class PolymorphicCardSerializer<T>(
    serialName: String,
    private val serializerSelector: SerializerRegistry<T>,
) : KSerializer<T> {
    private val classDiscriminator = "type"
    override val descriptor: SerialDescriptor = createDescriptor(serialName)

    override fun deserialize(decoder: Decoder): T {
        // Only JSON decoding is handled. A different Decoder, or an element that is not an object,
        // raises SerializationException.
        val jsonInput =
            decoder as? JsonDecoder ?: throw SerializationException("Expected JsonInput for ${decoder::class}")
        val jsonElement =
            jsonInput.decodeJsonElement() as? JsonObject
                ?: throw SerializationException("Expected JsonObject for ${jsonInput.decodeJsonElement()::class}")
        // The whole object, "type" key included, is turned back into text and decoded by the
        // chosen serializer with the decoder's own Json instance.
        return (decoder as JsonDecoder).json.decodeFromString(
            serializerSelector.getDeserializer((jsonElement[classDiscriminator] as JsonPrimitive).content),
            jsonElement.toString(),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: T,
    ) {
        encoder.encodeSerializableValue(serializerSelector.getSerializer(value), value)
    }
}
