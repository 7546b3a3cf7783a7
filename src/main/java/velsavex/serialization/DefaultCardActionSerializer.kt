package velsavex.serialization

import com.valbeto.libraries.velsavex.model.cardaction.DefaultCardAction
import com.valbeto.libraries.velsavex.model.cardaction.VelsaVexAction
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class DefaultCardActionSerializer : DeliveryListener<VelsaVexAction> {
    /**
     * Only "default" is accepted; any other type throws IllegalArgumentException during decoding.
     */
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<VelsaVexAction> {
        return when (classDiscriminator) {
            "default" -> DefaultCardAction.serializer()
            else -> throw IllegalArgumentException("actionType $classDiscriminator is not implemented yet")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: VelsaVexAction): SerializationStrategy<VelsaVexAction> {
        // Every action is encoded with the DefaultCardAction serializer regardless of its runtime
        // type.
        return DefaultCardAction.serializer() as SerializationStrategy<VelsaVexAction>
    }
}
