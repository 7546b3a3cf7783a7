/*
 * Maps markup objects to the kotlinx serializers for their concrete types, for use through the
 * AdapterMessageCallback interface. getSerializer chooses by the object's runtime subtype, and
 * getDeserializer chooses by a discriminator string. Both fall back to UnknownMarkup when nothing
 * matches.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import ui.markup.AdapterMessageCallback

class MarkupSerializerResolver : AdapterMessageCallback<Markup> {

    /**
     * Checks the subtypes in the listed order and returns the first match. obj must be a Markup,
     * because the cast throws ClassCastException otherwise. A Markup of no listed subtype gets the
     * UnknownMarkup serializer.
     */
    override fun getSerializer(obj: Any): SerializationStrategy<Markup> {
        // Each branch yields a serializer for one subtype, and the cast lets it be returned as a
        // strategy for Markup. The cast holds only because the branch matched the object's runtime
        // type.
        @Suppress("UNCHECKED_CAST")
        return when (obj as Markup) {
            is BoldMarkup -> BoldMarkup.serializer()
            is ItalicMarkup -> ItalicMarkup.serializer()
            is ForegroundColorMarkup -> ForegroundColorMarkup.serializer()
            is BackgroundColorMarkup -> BackgroundColorMarkup.serializer()
            is AbsoluteSizeMarkup -> AbsoluteSizeMarkup.serializer()
            is FontSizeMarkup -> FontSizeMarkup.serializer()
            is TextAlignmentMarkup -> TextAlignmentMarkup.serializer()
            is RoundedWithGradientMarkup -> RoundedWithGradientMarkup.serializer()
            is BulletMarkup -> BulletMarkup.serializer()
            is StringBulletMarkup -> StringBulletMarkup.serializer()
            is HyperlinkMarkup -> HyperlinkMarkup.serializer()
            else -> UnknownMarkup.serializer()
        } as SerializationStrategy<Markup>
    }

    /**
     * The keys do not follow class names: "number_bullet" decodes as StringBulletMarkup, and
     * "color" decodes as ForegroundColorMarkup. Any other string, such as "underline", decodes as
     * UnknownMarkup, which keeps only start and end.
     */
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<Markup> {
        @Suppress("UNCHECKED_CAST")
        return when (classDiscriminator) {
            "bullet" -> BulletMarkup.serializer()
            "italic" -> ItalicMarkup.serializer()
            "bgColor" -> BackgroundColorMarkup.serializer()
            "number_bullet" -> StringBulletMarkup.serializer()
            "bold" -> BoldMarkup.serializer()
            "absoluteTextSize" -> AbsoluteSizeMarkup.serializer()
            "color" -> ForegroundColorMarkup.serializer()
            "fontSize" -> FontSizeMarkup.serializer()
            "hyperlink" -> HyperlinkMarkup.serializer()
            "roundGradientBgColor" -> RoundedWithGradientMarkup.serializer()
            "alignment" -> TextAlignmentMarkup.serializer()
            else -> UnknownMarkup.serializer()
        } as DeserializationStrategy<Markup>
    }
}
