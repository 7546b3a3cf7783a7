/*
 * Resolves serializers in both directions: a deserializer from a name and a serializer from a
 * value.
 */
package velsavex.serialization;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

public interface SerializerRegistry<T> {

	DeserializationStrategy<T> getDeserializer(String name);

	SerializationStrategy<T> getSerializer(T value);
}
