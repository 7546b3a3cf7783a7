/*
 * Picks the kotlinx serializer for an action link, acting as a SerializerRegistry. Decoding
 * chooses by the "json" or "uri" type string; encoding chooses by the object's integer linkType.
 */
package velsavex.serialization

import com.valbeto.libraries.velsavex.model.cardaction.ActionLinkData
import com.valbeto.libraries.velsavex.model.cardaction.JsonActionLinkData
import com.valbeto.libraries.velsavex.model.cardaction.UriActionLinkData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class ActionLinkSerializer : SerializerRegistry<ActionLinkData> {
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<ActionLinkData> {
        return when (classDiscriminator) {
            "json" -> JsonActionLinkData.serializer()
            "uri" -> UriActionLinkData.serializer()
            else -> throw IllegalArgumentException("actionType $classDiscriminator is not implemented yet")
        }
    }

    /**
     * The cast is needed because each branch yields the concrete subtype's serializer rather than
     * one typed for ActionLinkData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: ActionLinkData): SerializationStrategy<ActionLinkData> {
        // linkType 0 pairs with "json" and 1 with "uri". Any other value, like any other type
        // string, throws IllegalArgumentException.
        return when (obj.linkType()) {
            0 -> JsonActionLinkData.serializer()
            1 -> UriActionLinkData.serializer()
            else -> throw IllegalArgumentException("actionTypeInt ${obj.linkType()} is not implemented yet")
        } as SerializationStrategy<ActionLinkData>
    }
}
