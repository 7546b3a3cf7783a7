/*
 * Turns one paragraph component into styled text when a paragraph list is mapped by index, using
 * the renderer's spanCache with the paragraph's markups and shared text properties.
 */
package app.feed.components

import android.text.Spannable
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import ui.markup.TextProperties

class ParagraphMarkupFunction(
    private val items: List<Any>,
    private val renderer: ParagraphSpannableRenderer,
    private val markupConfig: TextProperties
) : Function2<Int, ParagraphUiComponent, Spannable> {

    /**
     * With three items, indices 0 and 1 end in two newlines and index 2 ends bare.
     */
    override fun invoke(index: Int, paragraphUiComponent: ParagraphUiComponent): Spannable {
        // every paragraph except the last one is followed by a blank line
        val suffix = if (index == items.lastIndex) "" else "\n\n"
        val markupText = paragraphUiComponent.text + suffix
        return renderer.spanCache.buildSpannedText(
            markupText,
            paragraphUiComponent.markups,
            markupConfig
        )
    }
}
