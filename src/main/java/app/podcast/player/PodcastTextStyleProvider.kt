/*
 * Gives markup rendering the line spacing and text size of the fragment's description TextView.
 * Both are read from the binding on every call, so they follow the view's current values.
 * Hyperlink clicks are ignored.
 */
package app.podcast.player

import android.widget.TextView
import com.valbeto.podcast.databinding.PodcastFullFragmentBinding
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.podcast.ui.PodcastFullFragment
import ui.markup.TextProperties

internal class PodcastTextStyleProvider(private val fragment: PodcastFullFragment) :
    TextProperties {
    override fun lineSpacingExtra(): Float {
        val binding: PodcastFullFragmentBinding = fragment.binding
        return binding.descriptionText.getLineSpacingExtra()
    }

    override fun textSize(): Float {
        val binding: PodcastFullFragmentBinding = fragment.binding
        // TextView.getTextSize returns pixels, not sp.
        return binding.descriptionText.getTextSize()
    }

    override fun onHyperlinkClick(markup: HyperlinkMarkup) = Unit
}
