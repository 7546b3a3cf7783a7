/*
 * Creates placeholder holders over a plain item binding and logs each creation at verbose level.
 */
package app.feed.components

import android.view.View
import logging.Logger

open class UnknownViewHolderFactory(layoutId: Int, kind: Int) :
  ZeroViewBinderViewHolderFactory(layoutId, kind) {

  override fun createViewBinding(itemView: View) = ItemViewBinding(itemView)

  override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
      Logger.v(":NoViewUnknownUiComponentViewHolder : from")
    // Needs the ItemViewBinding produced by createViewBinding above.
    return UnknownUiComponentViewHolder(viewBinding as ItemViewBinding)
  }
}
