package app.feed.components

import android.text.Spannable
import app.markup.ProcessorConstants
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent

/**
 * Builds the spannable for one paragraph from a list, adding spacing between paragraphs.
 */
class ParagraphMarkupFunction(
    private val items: List<Any>,
    private val renderer: ParagraphSpannableRenderer,
    private val markupConfig: ProcessorConstants
) : Function2<Int, ParagraphUiComponent, Spannable> {

    override fun invoke(index: Int, paragraphUiComponent: ParagraphUiComponent): Spannable {
        // every paragraph except the last one is followed by a blank line
        val suffix = if (index == items.lastIndex) "" else "\n\n"
        val markupText = paragraphUiComponent.text + suffix
        return renderer.spannableCache.createSpannable(
            markupText = markupText,
            markups = paragraphUiComponent.markups,
            markupConfigs = markupConfig
        )
    }
}
