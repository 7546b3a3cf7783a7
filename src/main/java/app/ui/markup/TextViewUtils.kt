/*
 * Builds markup text properties that read spacing and size from the binding's subtitle view each
 * time they are asked, so later changes to that view show through.
 */
package app.ui.markup

import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import ui.binding.CardItemBinding
import ui.markup.TextProperties

/**
 * Text properties for the headlines of a live blog card (the card's update lines): spacing and
 * size come from its headline text view. The headlines carry no links, so a link tap does nothing.
 */
object TextViewUtils {
    fun buildTextProperties(binding: CardItemBinding): TextProperties = object : TextProperties {
        override fun lineSpacingExtra(): Float = binding.subtitle.lineSpacingExtra

        override fun textSize(): Float = binding.subtitle.textSize

        override fun onHyperlinkClick(markup: HyperlinkMarkup) {}
    }
}
