/*
 * Serializes Unit by forwarding the descriptor, encoding and decoding to the built-in Unit
 * serializer. deserialize still lets the delegate consume the input, then returns Unit itself.
 */
package generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UnitSerializer : KSerializer<Unit> {
    private val delegate = Unit.serializer()

    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
        return Unit
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        delegate.serialize(encoder, value)
    }
}
