/*
 * Groups a feed item's root view, image view and optional text and share views as an
 * ImageTextViewHolder data class.
 */
package app.feed.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

data class FeedItemViewBinding(
    override val itemView: View,
    override val imageView: ImageView,
    override val textView: TextView?,
    override val shareTextView: MaterialTextView?
) : ImageTextViewHolder {
    /**
     * The string is labelled ViewBinding and lists all four views, while equality still comes from
     * the data class fields.
     */
    override fun toString(): String =
        "ViewBinding(itemView=$itemView, imageView=$imageView, textView=$textView, shareTextView=$shareTextView)"
}
