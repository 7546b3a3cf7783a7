/*
 * Produces the values behind the fragment's lazy properties by type: 0 gives the fragment's view
 * model factory, 1 a color resolved from a theme attribute and wrapped as HexColor, 2 the
 * description item height converted to dp, and any other type a text style provider. Types 1 and 2
 * need an attached context.
 */
package app.podcast.player

import app.color.HexColor
import app.theme.ThemeUtils
import com.valbeto.podcast.R
import com.valbeto.podcast.ui.PodcastFullFragment
import dimensions.toDP

internal class PodcastFullLazyFactory<T>(
    private val fragment: PodcastFullFragment,
    private val type: Int
) : Function0<T> {

    /**
     * The cast is unchecked because T is erased, so a type that doesn't match the one picked by
     * type fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = value() as T

    private fun value(): Any? {
        when (type) {
            0 -> {
                return fragment.viewModelFactory
            }

            1 -> {
                val context = fragment.requireContext()
                val color = ThemeUtils.resolveColorAttr(2130968886, context)
                return HexColor.fromColorInt(color)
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
