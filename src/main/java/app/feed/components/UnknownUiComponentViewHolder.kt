/*
 * Placeholder holder for unrecognised components; its companion factory registers the
 * unknown-items layout with kind 3.
 */
package app.feed.components

import com.valbeto.R
import logging.Logger
import app.uicomponents.models.BaseModel
import com.valbeto.libraries.uicomponents.models.UnknownUiComponent

class UnknownUiComponentViewHolder(viewBinding: ViewProvider) :
  BaseViewHolder(viewBinding) {

  companion object : UnknownViewHolderFactory(R.layout.entry_item_no_view_unknown_items, 3)

  override fun bind(data: Any?) {
    /**
     * Binding only casts and logs; a model that is not an UnknownUiComponent fails the cast.
     */
    @Suppress("UNUSED_VARIABLE")
    val model = data as UnknownUiComponent

      Logger.v("NoViewUnknownUiComponentViewHolder : bind")
  }
}
