/*
 * tagName lets subclasses compute an element's full tag themselves, the same one the library
 * passes to their tagged reads.
 */
package generated

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.NamedValueDecoder

/**
 * Decoder that reads each value under its element name ("parent.child" for nested objects).
 */
@OptIn(InternalSerializationApi::class)
abstract class SavedStateDecoder : NamedValueDecoder() {

    protected fun tagName(descriptor: SerialDescriptor, index: Int): String = descriptor.getTag(index)
}
