package app.color

import com.valbeto.libraries.markupprocessor.markup.models.Markup

/**
 * Marks the text between start and end for a relative text size (MarkupSpanFactory gives it a
 * RelativeSizeSpan).
 */
data class RelativeSizeMarkup(
    override val start: Int,
    override val end: Int,
) : Markup
