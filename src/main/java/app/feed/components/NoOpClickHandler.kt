/*
 * Implements the button and link click callbacks with empty bodies, so holders given it ignore
 * taps.
 */
package app.feed.components

import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.uicomponents.models.Action

/**
 * Click handler for lightweight holders that should not react to clicks.
 */
class NoOpClickHandler : ActionClickListener, LinkClickListener {

    override fun onButtonClicked(action: Action) {
        // no-op
    }

    override fun onLinkClicked(markup: HyperlinkMarkup) {
        // no-op
    }

    /**
     * The two properties are separate objects, so they are not identical to each other;
     * ButtonFactory uses instance.
     */
    companion object Factory {
        /**
         * An instance of a no-op click handler.
         */
        val instance = NoOpClickHandler()
        val alternateInstance = NoOpClickHandler()
    }
}
