package velsavex.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** The descriptor of a value whose concrete type is chosen by its "type" field. */
@OptIn(InternalSerializationApi::class)
internal fun createDescriptor(serialName: String): SerialDescriptor =
    buildSerialDescriptor(serialName, PolymorphicKind.SEALED)
