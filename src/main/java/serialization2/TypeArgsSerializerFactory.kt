/*
 * Adapts a lambda into a SerializerFactory that builds a serializer from the serializers of a
 * type's arguments.
 */
package serialization2

import kotlinx.serialization.KSerializer

internal class TypeArgsSerializerFactory(
    private val factory: (List<KSerializer<*>>) -> KSerializer<*>,
) : SerializerFactory() {

    override fun serializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
        return factory(typeArgumentsSerializers)
    }
}
