package com.valbeto.libraries.markupprocessor.markup.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.valbeto.libraries.markupprocessor.markup.models.Markup

/**
 * Markup to set absolute size of text within the given indices
 */
@Serializable
@SerialName("absoluteTextSize")
data class AbsoluteSizeMarkup(
    @Required override val start: Int = 0,
    override val end: Int,
    val textSize: Int,
) : Markup {
    /** A size that starts the text: from 0 to [end]. */
    constructor(end: Int, textSize: Int) : this(0, end, textSize)
}
