package velsavex.serialization;

import Pi.b_2;
import Pi.i_2;

/**
 * Looks up by type name when reading and by the value itself when writing.
 */
public interface SerializerRegistry {

	b_2 getDeserializer(String name);

	i_2 getSerializer(Object value);
}
