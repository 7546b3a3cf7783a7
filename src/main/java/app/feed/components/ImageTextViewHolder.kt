/*
 * Lets binders reach an image row's views without knowing the concrete holder.
 */
package app.feed.components

import android.widget.ImageView
import android.widget.TextView

/**
 * Provides an image view and two text views in addition to the root view.
 */
interface ImageTextViewHolder : ViewProvider {

    /**
     * Image view shown alongside the two text views.
     */
    val imageView: ImageView

    /**
     * May be null, so callers check before setting text.
     */
    val textView: TextView?

    val shareTextView: TextView?
}
