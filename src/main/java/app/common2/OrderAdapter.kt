/*
 * Lists orders in a footer-capable list: the base adapter diffs items with the given callback, and
 * each row is built by OrderViewHolder under one shared view type.
 */
package app.common2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RecyclerViewFooter as RecyclerFooter
import app.subscription5.OrderData

class OrderAdapter(
    callback: DiffUtil.ItemCallback<OrderData>,
    footer: RecyclerFooter<out Any>,
) : FooterListAdapter<OrderData>(callback, footer) {
    // Every order row uses the same view type.
    override fun getViewType(position: Int): Int {
        return 1000
    }

    /**
     * viewType and messageCallback are ignored because all order rows use one layout; the callback
     * is not passed on.
     */
    override fun onCreateVH(
        group: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<OrderData> {
        return OrderViewHolder.create(group)
    }
}
