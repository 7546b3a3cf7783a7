/*
 * Subclasses write each tagged value to their own store and define removePlaceholders; encoding a
 * null calls it instead of writing anything.
 */
package generated

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.NamedValueEncoder

/**
 * Encoder that writes each value under its element name ("parent.child" for nested objects); a
 * null value removes what stands for its tag.
 */
@OptIn(InternalSerializationApi::class)
abstract class SavedStateEncoder : NamedValueEncoder() {

    abstract fun removePlaceholders(tag: String)

    override fun encodeTaggedNull(tag: String) = removePlaceholders(tag)
}
