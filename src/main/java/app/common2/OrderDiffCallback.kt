/*
 * Two orders count as the same row when their orderId matches. They are unchanged only when the
 * whole objects are equal.
 */
package app.common2

import androidx.recyclerview.widget.DiffUtil
import app.subscription5.OrderData

class OrderDiffCallback : DiffUtil.ItemCallback<OrderData>() {
    override fun areItemsTheSame(oldItem: OrderData, newItem: OrderData): Boolean {
        return oldItem.orderId == newItem.orderId
    }

    override fun areContentsTheSame(oldItem: OrderData, newItem: OrderData): Boolean {
        return oldItem == newItem
    }
}
