package velsavex.serialization;

import Pi.b_2;
import kotlinx.serialization.KSerializer;

/**
 * Looks up by type name when reading and by the value itself when writing.
 */
public interface SerializerRegistry {

	b_2 getDeserializer(String name);

	KSerializer getSerializer(Object value);
}
