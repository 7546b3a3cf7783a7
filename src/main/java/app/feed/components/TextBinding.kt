/*
 * Pairs a row's root view with the TextView that shows its marked-up text.
 */
package app.feed.components

import android.view.View
import android.widget.TextView

data class TextBinding(
    override val itemView: View,
    override val textView: TextView
): TitleViewHolder {
    override fun toString(): String = "ViewBinding(itemView=$itemView, textView=$textView)"
}
