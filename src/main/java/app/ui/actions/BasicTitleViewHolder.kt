/*
 * Holds the video feed's refresh indicator row; only the row's presence carries meaning, so
 * binding does nothing.
 */
package app.ui.actions

import android.view.View
import app.adapter.BaseMessageViewHolder

/**
 * The video feed's refreshing row (layout list_item_header). It binds no data: the row is shown
 * while VideoAdapterDelegate's value is true and removed when it turns false.
 */
class BasicTitleViewHolder(view: View) : BaseMessageViewHolder<Boolean>(view) {
    override fun bind(data: Boolean) {}
}
