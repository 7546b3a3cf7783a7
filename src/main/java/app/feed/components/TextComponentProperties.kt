/*
 * Adapts a text component holder to TextProperties; each call reads the holder's text view at that
 * moment, so later spacing or size changes are seen.
 */
package app.feed.components

import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import ui.markup.TextProperties

/**
 * Text properties of a text component holder: spacing and size come from its text view, and
 * hyperlink taps go to its link click handler.
 */
internal class TextComponentProperties(private val holder: TextComponentViewHolder) : TextProperties {
  override fun lineSpacingExtra(): Float = holder.textView.lineSpacingExtra

  /**
   * In pixels, as TextView reports its text size.
   */
  override fun textSize(): Float = holder.textView.textSize

  override fun onHyperlinkClick(markup: HyperlinkMarkup) = holder.linkClickHandler.onLinkClicked(markup)
}
