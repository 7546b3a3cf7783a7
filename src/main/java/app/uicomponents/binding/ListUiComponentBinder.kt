/*
 * Binds a text component to one TextView by picking a renderer from its runtime type: unordered
 * lists, ordered lists and paragraphs each have their own binder, all built once in init over the
 * same view and text view with the same link listener and movement state. bind forwards the
 * component to the matching binder and throws for any other type.
 */
package app.uicomponents.binding

import android.view.View
import android.widget.TextView
import app.feed.components.BulletListMarkupRenderer
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.feed.components.OrderedListViewHolder
import app.feed.components.ParagraphViewHolder
import app.paragraph.createParagraphViewHolder
import app.feed.components.TextBinding
import app.screen3.UiComponentBinder
import app.uicomponents.models.BaseModel as SpannableUiComponent
import com.valbeto.libraries.uicomponents.models.OrderedListUiComponent
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.valbeto.libraries.uicomponents.models.UnorderedListUiComponent

class ListUiComponentBinder(
    view: View,
    textView: TextView,
    linkClickListener: LinkClickListener,
    movementMethodState: MovementState,
) : UiComponentBinder {
    private val paragraphBinder: ParagraphViewHolder
    private val unorderedBinder: BulletListMarkupRenderer
    private val orderedBinder: OrderedListViewHolder

    init {
        paragraphBinder = view.createParagraphViewHolder(textView, linkClickListener, movementMethodState)
        // Each list binder gets its own TextBinding around the same view and text view.
        unorderedBinder = BulletListMarkupRenderer.create(TextBinding(view, textView), movementMethodState, linkClickListener)
        orderedBinder = OrderedListViewHolder.createOrderedListHolder(TextBinding(view, textView), movementMethodState, linkClickListener)
    }

    fun bind(data: SpannableUiComponent?) {
        val binder = when (data) {
            is UnorderedListUiComponent -> unorderedBinder
            is OrderedListUiComponent -> orderedBinder
            is ParagraphUiComponent -> paragraphBinder
            else -> {
                // A null component also ends here, since no type check matches null.
                throw IllegalArgumentException("cannot handle $data")
            }
        }
        binder.bind(data)
    }
}
