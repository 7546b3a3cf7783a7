package markup

import kotlinx.serialization.SerializationException

/**
 * Thrown by a polymorphic serializer of the markup and UI component models when a value or type
 * name has no serializer.
 */
class MarkupException : SerializationException()
