/*
 * Tells DiffUtil when two payment methods are the same row and when that row's content is
 * unchanged.
 */
package payment.options.ui

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData

class PaymentMethodDiffCallback : DiffUtil.ItemCallback<PaymentMethodData>() {
    override fun areItemsTheSame(oldItem: PaymentMethodData, newItem: PaymentMethodData): Boolean {
        // The display text is the row's identity, so two methods with null display text count as
        // the same item.
        return oldItem.displayText == newItem.displayText
    }

    override fun areContentsTheSame(oldItem: PaymentMethodData, newItem: PaymentMethodData): Boolean {
        return oldItem == newItem
    }
}
