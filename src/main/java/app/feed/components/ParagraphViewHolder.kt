/*
 * Renders paragraph components as spanned text built from their text and markups. The companion
 * registers the paragraph layout with kind 1, which ViewHolderFactory treats as a text holder.
 */
package app.feed.components

import com.valbeto.R
import android.text.Spannable
import app.uicomponents.models.BaseModel
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import ui.markup.MarkupSpanFactory
import ui.markup.TextProperties

class ParagraphViewHolder(
  viewBinding: TextItemViewBinding,
  movementMethodState: MovementState,
  linkClickHandler: LinkClickListener
) : TextComponentViewHolder(viewBinding, movementMethodState, linkClickHandler) {

  companion object : ParagraphViewHolderFactory(R.layout.entry_item_paragraph, 1)

  private val spanBuilder = MarkupSpanFactory()

  override fun buildSpannable(
    uiComponent: BaseModel,
    textProperties: TextProperties
  ): Spannable {
    /**
     * The cast throws ClassCastException for any model that is not a ParagraphUiComponent.
     */
    uiComponent as ParagraphUiComponent
    return spanBuilder.buildSpannedText(
      uiComponent.text,
      uiComponent.markups,
      textProperties
    )
  }

  override fun hasHyperlinks(uiComponent: BaseModel): Boolean {
    uiComponent as ParagraphUiComponent
    // A single HyperlinkMarkup is enough; this answer decides the movement method in AUTO mode.
    return uiComponent.markups.any { it is HyperlinkMarkup }
  }
}
