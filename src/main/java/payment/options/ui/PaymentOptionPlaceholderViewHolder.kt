/*
 * Holds a row for payment methods whose type the adapter does not list; bind only casts the item
 * and sets no view content.
 */
package payment.options.ui

import android.view.View
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData

class PaymentOptionPlaceholderViewHolder(itemView: View, messageCallback: AdapterMessageCallback) :
    BaseMessageViewHolder<Any?>(itemView, messageCallback) {

    override fun bind(data: Any?) {
        data as PaymentMethodData
    }
}
