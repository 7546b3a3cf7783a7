/*
 * Renders ordered list items with numeric labels, measuring the bullet width once as the width of
 * a monospace space at the view's text size.
 */
package app.feed.components

import android.graphics.Typeface
import android.text.Spannable
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import app.uicomponents.models.ListModel
import com.valbeto.libraries.markupprocessor.markup.models.StringBulletMarkup
import com.valbeto.libraries.uicomponents.models.OrderedListUiComponent

class OrderedListViewHolder(
  viewBinding: TextBinding,
  movementMethodState: MovementState,
  linkClickHandler: LinkClickListener
) : ParagraphSpannableRenderer(viewBinding, movementMethodState, linkClickHandler) {

  companion object : OrderedListViewHolderFactory()

  // Width of a space in a monospace font at the text view's size; the paint is restored afterwards
  private val bulletWidth = with(textView.paint) {
    val viewTextSize = textView.textSize
    val oldTypeface = typeface
    val oldTextSize = textSize
    /**
     * The paint belongs to the text view, so both fields must be reset after measuring, or the
     * view would go on drawing in monospace.
     */
    typeface = Typeface.MONOSPACE
    textSize = viewTextSize
    val width = measureText(" ")
    textSize = oldTextSize
    typeface = oldTypeface
    width
  }

  override fun bulletWidth() = bulletWidth

  override fun resolveMarkup(
    index: Int,
    spannable: Spannable,
    uiComponent: ListModel
  ): Markup {
    uiComponent as OrderedListUiComponent
    // Labels count from one, so index 0 yields "1.". The last argument is maxNumberLength plus
    // one, e.g. 3 when it is 2. The cast above throws for any other model type.
    val label = "${index + 1}."
    return StringBulletMarkup(0, spannable.length, label, uiComponent.maxNumberLength + 1)
  }
}
