package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ListingModel
import errors.MarkupException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import markup.AdapterMessageCallback

/**
 * Maps discriminator strings to row serializers one way and the count index to serializers the
 * other; any unlisted value throws MarkupException.
 */
class TableRowSerializerResolver : AdapterMessageCallback {

    @Suppress("UNCHECKED_CAST")
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<TableRow> =
        when (classDiscriminator) {
            "fullSpanButtonT1" -> FullSpanButtonT1Row.serializer()
            "single" -> SingleRow.serializer()
            "grouped" -> GroupedRow.serializer()
            else -> throw MarkupException()
        } as DeserializationStrategy<TableRow>

    // The row type index selects the serializer
    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: Any): SerializationStrategy<TableRow> = when ((obj as ListingModel).count) {
        // Serializing casts obj to ListingModel, so any other type throws ClassCastException
        // before the count is read.
        0 -> SingleRow.serializer()
        1 -> GroupedRow.serializer()
        2 -> FullSpanButtonT1Row.serializer()
        else -> throw MarkupException()
    } as SerializationStrategy<TableRow>
}
