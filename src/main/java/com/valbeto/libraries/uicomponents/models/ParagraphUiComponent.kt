/*
 * Serializable "p" body component whose BaseModel indices are read straight from its type fields,
 * defaulting to type 2 with no subtype.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.BaseModel
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A paragraph of text with the markups (bold, colour, links...) applied over parts of it.
 */
@Serializable
@SerialName("p")
data class ParagraphUiComponent(
    val text: String,
    val markups: List<Markup> = emptyList(),
    val uiComponentIntType: Int = 2,
    val uiComponentIntSubType: Int? = null,
) : BaseModel {
    /**
     * Both getters read the fields live, so a decoded subtype or type changes what BaseModel
     * reports.
     */
    override val index: Int
        get() = uiComponentIntType

    override val optionalIndex: Int?
        get() = uiComponentIntSubType
}
