/*
 * Chooses a concrete serializer at runtime. Decoding reads the JSON object's discriminator field
 * and asks serializerFactory for a deserializer keyed by that field's text. Encoding asks the
 * factory for a serializer that matches the value. Subclasses supply the descriptor name, the
 * factory and the discriminator key.
 */
package ui.markup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

abstract class JsonPolymorphicSerializer(
    name: String,
    private val serializerFactory: AdapterMessageCallback<*>,
    private val classDiscriminator: String,
) : KSerializer<Any> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(name)

    override fun deserialize(decoder: Decoder): Any {
        // Only JSON decoders are accepted. Any other format throws SerializationException before
        // anything is read.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("Expected JsonInput for ${decoder::class}")
        val element = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw SerializationException("Expected JsonObject for ${jsonDecoder.decodeJsonElement()::class}")

        // If the discriminator field is missing or not a primitive, this cast throws. The
        // primitive's content, without quotes, is the lookup key.
        val metaDataString = (element[classDiscriminator] as JsonPrimitive).content
        val deserializer = serializerFactory.getDeserializer(metaDataString)

        // The whole object, discriminator field included, is decoded with the chosen deserializer
        // under the decoder's own Json configuration.
        return jsonDecoder.json.decodeFromJsonElement(deserializer, element) as Any
    }

    override fun serialize(encoder: Encoder, value: Any) {
        @Suppress("UNCHECKED_CAST")
        encoder.encodeSerializableValue(serializerFactory.getSerializer(value) as SerializationStrategy<Any>, value)
    }
}
