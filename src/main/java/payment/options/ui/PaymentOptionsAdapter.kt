/*
 * Maps each payment method to one of two row kinds by its method type, builds the matching holder,
 * and turns a row click into an order request on the fragment's payment view model. A click runs
 * from the holder's ItemClickMessage through the base adapter's message callback into
 * handleMessage. That method reads the item's current recurringEnabled, which the row's check box
 * may have changed after binding.
 */
package payment.options.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.databinding.ComponentContainerBinding
import logging.Logger
import com.valbeto.features.subscription.R
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData

/**
 * The payment methods come with the plan selected in the fragment's (activity-scoped) payment view
 * model; the retry footer emits that plan again, so the list is filled again from it.
 */
class PaymentOptionsAdapter(val fragment: PaymentOptionsFragment) :
    FooterListAdapter<PaymentMethodData>(
        PaymentMethodDiffCallback(),
        RetryStateItem { fragment.paymentViewModel.selectedPlanLiveData.let { it.value = it.value } },
    ) {

    // 1000: selectable payment method row, 1001: placeholder row
    override fun getViewType(pos: Int): Int {
        // Every item here must be a PaymentMethodData. For example, "CARD" gives 1000, while any
        // unlisted type such as "EMI" gives 1001 and gets the placeholder row.
        val payment = getItem(pos) as PaymentMethodData
        return when (payment.methodType) {
            "UPI", "CARD", "NETBANKING", "WALLET" -> 1000
            else -> 1001
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<*> {
        // The view type values must match those returned by getViewType: 1000 builds the bound
        // row, and every other value builds the placeholder.
        return when (viewType) {
            1000 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = ComponentContainerBinding.inflate(inflater, parent, false)
                PaymentOptionViewHolder(view, messageCallback)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_payment_option_placeholder, parent, false)
                PaymentOptionPlaceholderViewHolder(view, messageCallback)
            }
        }
    }

    override fun <R> handleMessage(pos: Int, dataItem: PaymentMethodData, message: AdapterMessage): R {
        when (message) {
            is AdapterMessages.ItemClickMessage -> {
                Logger.d("Payment option selected $dataItem")

                // Only create an order when none is already being created
                val paymentViewModel = fragment.paymentViewModel
                // paymentStarted is only read here, not set. A second tap while an order is
                // already in progress only logs, so a double tap does not start two orders.
                if (!paymentViewModel.paymentStarted.get()) {
                    paymentViewModel.createOrder(
                        dataItem.methodType,
                        dataItem.recurringEnabled,
                        fragment.deeplinkData.contentId,
                        fragment.deeplinkData.source,
                    )
                } else {
                    Logger.d("Subs: Order creating Already in process")
                }
            }
        }
        // Unit is returned for every message, cast to whatever R the caller names.
        return Unit as R
    }
}
