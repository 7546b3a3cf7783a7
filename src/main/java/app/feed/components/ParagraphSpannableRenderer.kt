/*
 * Base for text holders whose model is a ListModel of ParagraphUiComponent items. buildSpannable
 * turns each paragraph into a spannable through ParagraphMarkupFunction and drops the empty ones.
 * It asks the subclass's resolveMarkup for one markup per remaining piece, styles each through a
 * per-holder MarkupSpanFactory and concatenates the results. hasHyperlinks lets the superclass
 * know whether any paragraph carries a link.
 */
package app.feed.components

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import app.uicomponents.models.BaseModel
import app.uicomponents.models.ListModel
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import ui.markup.MarkupSpanFactory
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import ui.markup.TextProperties

/**
 * A text holder that renders the paragraphs of a list model as one spannable.
 *
 * @param viewBinding The view binding to use for the view.
 */
abstract class ParagraphSpannableRenderer(
    viewBinding: TextBinding,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener,
) : TextComponentViewHolder(viewBinding, movementMethodState, linkClickHandler) {
    /**
     * Each holder owns its own factory instance.
     */
    internal val spanCache = MarkupSpanFactory()

    /**
     * Build a spannable for a paragraph model.
     */
    final override fun buildSpannable(
        uiComponent: BaseModel,
        textProperties: TextProperties
    ): Spannable {
        val listModel = uiComponent as ListModel
        val spannableBuilder = SpannableStringBuilder()
        @Suppress("UNCHECKED_CAST")
        val paragraphs = listModel.items as List<ParagraphUiComponent>
        val spannables =
            paragraphs
                .asSequence()
                .mapIndexed { index, paragraph -> ParagraphMarkupFunction(paragraphs, this, textProperties)(index, paragraph) }
                .filter { spannable -> spannable.isNotEmpty() }

        // Indices here count only non-empty spannables: for paragraphs A, empty, C, C gets index
        // 1, not 2.
        spannables.forEachIndexed { index, spannable ->
            val markup = resolveMarkup(index, spannable, listModel)
            val span = spanCache.createSpan(spannable, markup, textProperties)
            spannableBuilder.append(span)
        }
        // An empty items list, or one where every paragraph renders empty, yields an empty
        // spannable.
        return spannableBuilder
    }

    /**
     * Checks if the paragraph model contains any hyperlink markups.
     */
    final override fun hasHyperlinks(uiComponent: BaseModel): Boolean {
        val listModel = uiComponent as ListModel
        // An empty list yields false; a non-paragraph item throws ClassCastException.
        return listModel.items.any { paragraph -> (paragraph as ParagraphUiComponent).markups.any { it is HyperlinkMarkup } }
    }

    /**
     * Called once per kept spannable, in order, with the filtered index described above.
     */
    abstract fun resolveMarkup(
        index: Int,
        spannable: Spannable,
        listModel: ListModel
    ): Markup
}
