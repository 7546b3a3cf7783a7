/*
 * Renders unordered lists through the paragraph renderer, supplying each list's bullet markup.
 */
package app.feed.components

import android.text.Spannable
import app.theme.ThemeUtils
import app.uicomponents.models.ListModel
import com.valbeto.libraries.markupprocessor.markup.models.BulletMarkup
import app.color.HexColor
import com.valbeto.libraries.uicomponents.models.UnorderedListUiComponent

class BulletListMarkupRenderer(
    private val binding: TextBinding,
    movementMethodState: MovementState,
    linkClickListener: LinkClickListener
) : ParagraphSpannableRenderer(
    binding,
    movementMethodState,
    linkClickListener
) {

    /**
     * The bullet starts at the current end of the spannable; the component must be an
     * UnorderedListUiComponent or the cast throws.
     */
    override fun resolveMarkup(
        pos: Int,
        spannable: Spannable,
        uiComponent: ListModel,
    ) = (uiComponent as UnorderedListUiComponent).run {
        // bullet colour comes from the current theme attribute
        BulletMarkup(
            spannable.length,
            HexColor.fromColorInt(ThemeUtils.resolveColorAttr(2130968889, binding.itemView.context))
        )
    }

    /**
     * The companion lets the class itself serve as its factory.
     */
    companion object: BulletListFactory()
}
