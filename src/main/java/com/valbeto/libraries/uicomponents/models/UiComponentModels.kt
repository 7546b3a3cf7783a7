/*
 * Maps the component type names read from a story body to their kotlinx serializers, and maps each
 * component object back to its serializer for writing. getDeserializer picks by the exact,
 * case-sensitive discriminator string; getSerializer picks by the object's runtime class. The two
 * lists must stay in step, because a type added to only one of them falls to UnknownUiComponent's
 * serializer in the other direction.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ValueModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import ui.markup.AdapterMessageCallback

/**
 * The UI components of a story body by their "type" name; a type not listed here reads as
 * UnknownUiComponent.
 */
class UiComponentModels : AdapterMessageCallback<ValueModel> {

    /**
     * Each branch returns a serializer of one concrete subtype, so the result is cast to the
     * common ValueModel strategy; the cast is unchecked, hence the suppression. A name such as "P"
     * or "Image" matches no branch and decodes as UnknownUiComponent instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDeserializer(classDiscriminator: String): DeserializationStrategy<ValueModel> =
        when (classDiscriminator) {
            "p" -> ParagraphUiComponent.serializer()
            "quote" -> QuoteUiComponent.serializer()
            "image" -> ImageUiComponent.serializer()
            "video" -> VideoUiComponent.serializer()
            "html" -> HtmlUiComponent.serializer()
            "ol" -> OrderedListUiComponent.serializer()
            "ul" -> UnorderedListUiComponent.serializer()
            "twitter" -> TwitterUiComponent.serializer()
            "instagram" -> InstagramUiComponent.serializer()
            "youtube" -> YoutubeUiComponent.serializer()
            "table" -> TableUiComponent.serializer()
            "dchart" -> DChartUiComponent.serializer()
            "ad" -> AdsUiComponent.serializer()
            "buttonFullT1" -> ButtonFullT1UiComponent.serializer()
            else -> UnknownUiComponent.serializer()
        } as DeserializationStrategy<ValueModel>

    /**
     * The argument is cast to ValueModel first, so anything else throws ClassCastException; the
     * first matching is-check decides the serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSerializer(obj: Any): SerializationStrategy<ValueModel> =
        when (obj as ValueModel) {
            is ParagraphUiComponent -> ParagraphUiComponent.serializer()
            is QuoteUiComponent -> QuoteUiComponent.serializer()
            is ImageUiComponent -> ImageUiComponent.serializer()
            is VideoUiComponent -> VideoUiComponent.serializer()
            is HtmlUiComponent -> HtmlUiComponent.serializer()
            is OrderedListUiComponent -> OrderedListUiComponent.serializer()
            is UnorderedListUiComponent -> UnorderedListUiComponent.serializer()
            is TwitterUiComponent -> TwitterUiComponent.serializer()
            is InstagramUiComponent -> InstagramUiComponent.serializer()
            is YoutubeUiComponent -> YoutubeUiComponent.serializer()
            is TableUiComponent -> TableUiComponent.serializer()
            is DChartUiComponent -> DChartUiComponent.serializer()
            is AdsUiComponent -> AdsUiComponent.serializer()
            is ButtonFullT1UiComponent -> ButtonFullT1UiComponent.serializer()
            else -> UnknownUiComponent.serializer()
        } as SerializationStrategy<ValueModel>
}
