/*
 * Holds an image row's views; textView and shareTextView are nullable because the factory looks
 * them up without requiring them.
 */
package app.feed.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class ImageShareBinding(
    override val itemView: View,
    override val imageView: ImageView,
    override val textView: TextView?,
    override val shareTextView: TextView?,
): ImageTextViewHolder {
    override fun toString(): String =
        "ViewBinding(itemView=$itemView, imageView=$imageView, textView=$textView, shareTextView=$shareTextView)"
}
