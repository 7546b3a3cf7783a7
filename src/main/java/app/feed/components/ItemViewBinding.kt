/*
 * Wraps a bare item view, for holders that need no child views.
 */
package app.feed.components

import android.view.View

data class ItemViewBinding(
  override val itemView: View
) : ViewProvider {
  override fun toString() = "ViewBinding(itemView=$itemView)"
}
