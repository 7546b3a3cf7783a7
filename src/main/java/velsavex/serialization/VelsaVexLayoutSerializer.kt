package velsavex.serialization

import com.valbeto.libraries.velsavex.model.VelsaVexLayout
import com.valbeto.libraries.velsavex.model.cardtype.DefaultVelsaVex
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class VelsaVexLayoutSerializer : SerializerRegistry<VelsaVexLayout> {
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<VelsaVexLayout> {
        // Unlike the action selectors, an unknown layout never throws; it falls back to
        // DefaultVelsaVex, so new server layouts still decode.
        return when (classDiscriminator) {
            "layout_1" -> VelsaVexType1.serializer()
            "layout_2" -> VelsaVexType2.serializer()
            // When nothing matches return default.
            else -> DefaultVelsaVex.serializer()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: VelsaVexLayout): SerializationStrategy<VelsaVexLayout> {
        // layoutType 1 and 2 mirror "layout_1" and "layout_2"; any other value, including 0,
        // encodes as the default card.
        return when (obj.layoutType) {
            1 -> VelsaVexType1.serializer()
            2 -> VelsaVexType2.serializer()
            else -> DefaultVelsaVex.serializer()
        } as SerializationStrategy<VelsaVexLayout>
    }
}
