/*
 * Pairs an item view with the text view that paragraph holders render into.
 */
package app.feed.components

import android.view.View
import android.widget.TextView

data class TextItemViewBinding(
  override val itemView: View,
  override val textView: TextView
) : TitleViewHolder {
  override fun toString() = "ViewBinding(itemView=$itemView, textView=$textView)"
}
