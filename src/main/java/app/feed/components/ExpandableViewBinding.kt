/*
 * Pairs an item view with its nested ExpandableRecyclerView; toString labels both under the
 * generic name ViewBinding.
 */
package app.feed.components

import android.view.View
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

data class ExpandableViewBinding(
  override val itemView: View,
  val expandableRecyclerView: ExpandableRecyclerView
) : ViewProvider {
  override fun toString() = "ViewBinding(itemView=$itemView, expandableRecyclerView=$expandableRecyclerView)"
}
