package app.podcast.player

import com.valbeto.libraries.markupprocessor.markup.models.HexColor
import com.valbeto.podcast.R
import com.valbeto.podcast.ui.PodcastFullFragment
import display.toDP
import themeutils.Preconditions

internal class PodcastFullLazyFactory(
    private val fragment: PodcastFullFragment,
    private val type: Int
) : Function0<Any?> {

    /**
     * type picks the value: 0 view model factory, 1 colour as hex, 2 description item height in
     * dp, any other value a text style provider.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return fragment.viewModelFactory
            }

            1 -> {
                val context = fragment.requireContext()
                // The resource id is a raw number, so it is only correct for the build whose
                // generated resources it came from.
                val color = Preconditions.resolveColorAttr(2130968886, context)
                return HexColor.toHexColor(color)
            }

            2 -> {
                return fragment.requireContext().resources.getDimension(
                    R.dimen.item_height_podcast_description
                ).toDP()
            }

            else -> {
                return PodcastTextStyleProvider(fragment)
            }
        }
    }
}
