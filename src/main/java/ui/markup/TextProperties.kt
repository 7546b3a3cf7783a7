/*
 * Contract the markup spans read measurements from; only lineSpacingExtra, textSize and
 * onHyperlinkClick lack defaults, so an implementation can supply just those three.
 */
package ui.markup

import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup

/**
 * What the markup spans need from the text view they are drawn in: its line spacing, its text size
 * and a handler for hyperlink taps.
 */
interface TextProperties {
    fun lineSpacingExtra(): Float

    fun textSize(): Float

    fun onHyperlinkClick(markup: HyperlinkMarkup)

    /** Width of one character, taken as the text size (indent unit of StringBulletMarkup). */
    fun charWidth(): Float = textSize()

    /** Line spacing that BulletSpan removes to centre the bullet on the text line. */
    fun h(): Float = lineSpacingExtra()

    /**
     * Forwards to onHyperlinkClick, so overriding that one method covers both names.
     */
    fun onHyperlinkClicked(markup: HyperlinkMarkup) = onHyperlinkClick(markup)
}
