/*
 * Contract for one polymorphic type T: given a discriminator string read while decoding, it
 * returns the matching deserializer, and given a value to encode, it returns that value's
 * serializer.
 */
package ui.markup

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Picks the serializer of one polymorphic family: by the type name read from the input when
 * decoding, by the value itself when encoding. JsonPolymorphicSerializer asks it.
 */
interface AdapterMessageCallback<T> {
    fun getDeserializer(classDiscriminator: String): DeserializationStrategy<T>

    fun getSerializer(obj: Any): SerializationStrategy<T>
}
