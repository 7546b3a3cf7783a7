package app.podcast.player

import android.widget.TextView
import bindings.CountryCodeBinding
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.podcast.ui.PodcastFullFragment
import ui.markup.TextProperties

internal class PodcastTextStyleProvider(private val fragment: PodcastFullFragment) :
    TextProperties {
    /**
     * The binding is read on each call, so these methods throw if called after the fragment's view
     * binding has been cleared.
     */
    override fun lineSpacingExtra(): Float {
        val binding: CountryCodeBinding = fragment.binding!!
        return (binding.textView as TextView).getLineSpacingExtra()
    }

    override fun textSize(): Float {
        val binding: CountryCodeBinding = fragment.binding!!
        return (binding.textView as TextView).getTextSize()
    }

    /**
     * Hyperlink clicks are ignored in podcast text.
     */
    override fun onHyperlinkClick(markup: HyperlinkMarkup) = Unit
}
