/*
 * Maps card actions to serializers. Only the "default" type string decodes, as DefaultCardAction;
 * every other string throws IllegalArgumentException.
 */
package velsavex.serialization

import com.valbeto.libraries.velsavex.model.cardaction.DefaultCardAction
import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class DefaultCardActionSerializer : SerializerRegistry<GenericCardAction> {
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<GenericCardAction> {
        return when (classDiscriminator) {
            "default" -> DefaultCardAction.serializer()
            else -> throw IllegalArgumentException("actionType $classDiscriminator is not implemented yet")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: GenericCardAction): SerializationStrategy<GenericCardAction> {
        // Encoding does not inspect the object. It always uses DefaultCardAction's serializer,
        // cast to the GenericCardAction base type.
        return DefaultCardAction.serializer() as SerializationStrategy<GenericCardAction>
    }
}
