/*
 * Builds table holders for a layout that holds an expandable list; the binding created here is the
 * one createViewHolder casts back.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import androidx.annotation.LayoutRes

open class ExpandableViewHolderFactory(
  @LayoutRes layoutId: Int,
  kind: Int,
) : ZeroViewBinderViewHolderFactory(layoutId, kind) {

  override fun createViewBinding(itemView: View): ViewProvider {
    return ExpandableViewBinding(
      itemView,
      itemView.findViewById(R.id.expandable_recycler_view)
    )
  }

  override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
    // Holders get no expanded keys, a row callback that ignores both of its arguments, and the
    // shared no-op click handler.
    return TableViewHolder(
      viewBinding as ExpandableViewBinding,
      expandedKeys = null,
      rowCallback = { _, _ -> },
      eventHandler = NoOpClickHandler.instance,
    )
  }
}
