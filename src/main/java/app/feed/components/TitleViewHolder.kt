/*
 * Holder contract for one non-null label view beside the root.
 */
package app.feed.components

import android.widget.TextView

/**
 * Provides a single label text view besides the root view.
 */
interface TitleViewHolder : ViewProvider {

  val textView: TextView
}
