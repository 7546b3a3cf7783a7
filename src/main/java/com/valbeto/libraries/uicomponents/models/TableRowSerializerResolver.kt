/*
 * Resolves kotlinx.serialization strategies for ListingModel rows in both directions: reading
 * picks a row serializer by string discriminator, writing picks one by the model's count. Any
 * unmatched discriminator or count throws MarkupException instead of falling back.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ListingModel
import markup.MarkupException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import ui.markup.AdapterMessageCallback

class TableRowSerializerResolver : AdapterMessageCallback<ListingModel> {

    /**
     * Each branch yields a row-specific serializer; the cast widens it to ListingModel and goes
     * unchecked at runtime because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<ListingModel> =
        when (classDiscriminator) {
            "fullSpanButtonT1" -> FullSpanButtonT1Row.serializer()
            "single" -> SingleRow.serializer()
            "grouped" -> GroupedRow.serializer()
            else -> throw MarkupException()
        } as DeserializationStrategy<ListingModel>

    // The row type index selects the serializer
    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: Any): SerializationStrategy<ListingModel> = when ((obj as ListingModel).count) {
        // Casting obj throws ClassCastException for non-ListingModel input. For example, count 1
        // selects GroupedRow, while 3 or -1 throws.
        0 -> SingleRow.serializer()
        1 -> GroupedRow.serializer()
        2 -> FullSpanButtonT1Row.serializer()
        else -> throw MarkupException()
    } as SerializationStrategy<ListingModel>
}
