/*
 * Maps TypeProvider values to and from JSON by their "type" string. "tabular_charts" is the only
 * type that resolves, to TabularChartWidget; any other type throws MarkupException both when
 * writing and when reading.
 */
package deeplink

import com.valbeto.libraries.widget.widgettypes.TabularChartWidget
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import markup.MarkupException
import app.type.TypeProvider

abstract class WidgetSerializer : KSerializer<TypeProvider> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Widget")

    override fun serialize(encoder: Encoder, value: TypeProvider) {
        encoder.encodeSerializableValue(
            // Only tabular charts are known widget types
            serializer = when (value.type) {
                "tabular_charts" -> TabularChartWidget.serializer()
                else -> throw MarkupException()
            } as SerializationStrategy<TypeProvider>,
            value = value,
        )
    }

    override fun deserialize(decoder: Decoder): TypeProvider {
        // Only a JsonDecoder positioned on a JSON object is accepted, because "type" must be read
        // from the tree before a serializer can be chosen.
        val jsonObject: JsonObject = decoder.run {
            if (this is JsonDecoder) {
                val element = this.decodeJsonElement()
                if (element is JsonObject) element
                else throw SerializationException("Expected JsonObject for ${this.decodeJsonElement()::class}")
            } else throw SerializationException("Expected JsonInput for ${decoder::class}")
        }

        // A missing or non-primitive "type" fails on this cast rather than with MarkupException.
        // Matching is exact, so "Tabular_Charts" throws.
        val type = (jsonObject["type"] as JsonPrimitive).content
        // The parsed tree goes straight to the model serializer without a round trip through a
        // string. The "type" key stays in the element the model reads.
        return (decoder as JsonDecoder).json.decodeFromJsonElement(
            deserializer = when (type) {
                "tabular_charts" -> TabularChartWidget.serializer()
                else -> throw MarkupException()
            } as DeserializationStrategy<TypeProvider>,
            element = jsonObject,
        )
    }
}
