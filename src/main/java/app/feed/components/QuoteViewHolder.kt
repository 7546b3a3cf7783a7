/*
 * Renders quote components as spanned text from their text and markups, in the same way as
 * paragraphs. The companion registers the quote layout with kind 1.
 */
package app.feed.components

import com.valbeto.R
import android.text.Spannable
import app.uicomponents.models.BaseModel
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.uicomponents.models.QuoteUiComponent
import ui.markup.MarkupSpanFactory
import ui.markup.TextProperties

class QuoteViewHolder(
  viewBinding: QuoteViewBinding,
  movementMethodState: MovementState,
  linkClickHandler: LinkClickListener
) : TextComponentViewHolder(viewBinding, movementMethodState, linkClickHandler) {

  companion object : QuoteViewHolderFactory(R.layout.entry_item_quote, 1)

  private val spanBuilder = MarkupSpanFactory()

  override fun buildSpannable(
    uiComponent: BaseModel,
    textProperties: TextProperties
  ): Spannable {
    /**
     * Fails with ClassCastException unless the model is a QuoteUiComponent.
     */
    uiComponent as QuoteUiComponent
    return spanBuilder.buildSpannedText(uiComponent.text,uiComponent.markups, textProperties)
  }

  override fun hasHyperlinks(uiComponent: BaseModel): Boolean {
    uiComponent as QuoteUiComponent
    // True when any markup is a hyperlink, which turns on link handling in AUTO mode.
    return uiComponent.markups.any { it is HyperlinkMarkup }
  }
}
