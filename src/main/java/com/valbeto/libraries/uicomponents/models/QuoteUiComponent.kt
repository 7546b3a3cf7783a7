/*
 * Same shape as ParagraphUiComponent, but decoded under "quote". With the default type of 2, only
 * the subtype sets it apart from a paragraph.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.BaseModel
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A quoted passage of a story body: text with its markups, like a paragraph. Its view type is
 * the optional index 20001, which the detail and live-blog adapters map to QuoteViewHolder.
 * The "quote" type name is made from the class name (no file names it).
 */
@Serializable
@SerialName("quote")
data class QuoteUiComponent(
    val text: String,
    val markups: List<Markup> = emptyList(),
    val uiComponentIntType: Int = 2,
    val uiComponentIntSubType: Int? = 20001,
) : BaseModel {
    /**
     * Both getters read the fields live, so a feed that sends its own uiComponentIntSubType
     * replaces 20001 in optionalIndex and changes the view type.
     */
    override val index: Int
        get() = uiComponentIntType

    override val optionalIndex: Int?
        get() = uiComponentIntSubType
}
