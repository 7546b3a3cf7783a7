/*
 * Draws one selectable payment method row with a title, an icon chosen by type, an extra flow icon
 * for UPI, and a recurring check box whose look follows the recurring mode. A click on the row
 * goes to the adapter as a message. A change to the check box is written straight into the bound
 * PaymentMethodData, and the adapter later passes its recurringEnabled to order creation.
 */
package payment.options.ui

import androidx.core.view.isVisible
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.databinding.ComponentContainerBinding
import com.valbeto.features.subscription.R
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData

class PaymentOptionViewHolder(
    val binding: ComponentContainerBinding,
    messageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<Any?>(binding.root, messageCallback) {

    /**
     * The layout's own check mark drawable is kept so that an OPTIONAL row can restore it after a
     * COMPULSORY item on the same recycled holder has cleared it.
     */
    private val defaultButtonDrawable = binding.recurringCheckbox.buttonDrawable

    init {
        // A tap anywhere on the row sends ItemClickMessage, which the adapter's handleMessage
        // turns into an order request.
        super.itemView.setOnClickListener {
            sendMessage(AdapterMessages.ItemClickMessage)
        }
    }

    override fun bind(data: Any?) {
        data as PaymentMethodData
        binding.componentTitle.text = data.methodName

        // Only "UPI" shows the second icon set below; every other type hides it.
        val useFlowToFlowIcon = data.methodType == "UPI"

        // Recurring Checkbox visibility, text, and state
        val cb = binding.recurringCheckbox
        if (data.displayText != null) {
            cb.text = data.displayText
            when (data.recurring) {
                "COMPULSORY" -> {
                    cb.isVisible = true
                    // A COMPULSORY row shows only the text: there is no check mark and no tap, but
                    // isChecked is still set from recurringEnabled below.
                    cb.buttonDrawable = null
                    cb.isClickable = false
                }
                "OPTIONAL" -> {
                    cb.isVisible = true
                    cb.buttonDrawable = defaultButtonDrawable
                    cb.isClickable = true
                }
                else -> {
                    // An unknown recurring value hides the box the same way a null display text
                    // does.
                    cb.isVisible = false
                    cb.isClickable = false
                }
            }
        } else {
            cb.isVisible = false
            cb.isClickable = false
        }

        // Payment method icon
        val iconRes = when (data.methodType) {
            "UPI" -> R.drawable.ic_upi_flow
            "CARD" -> R.drawable.ic_credit_card
            "NETBANKING" -> R.drawable.ic_net_banking
            "WALLET" -> R.drawable.ic_wallet_3
            else -> R.drawable.ic_credit_card
        }
        binding.componentIcon.setImageDrawable(binding.root.context.getDrawable(iconRes))
        binding.componentIconFlowToFlow.isVisible = useFlowToFlowIcon
        // The old listener is cleared before the state is set, so a recycled holder's previous item
        // does not receive this change.
        cb.setOnCheckedChangeListener(null)
        // The box is checked from the item even when it is hidden, so a hidden box still reflects
        // recurringEnabled.
        cb.isChecked = data.recurringEnabled

        // Listen for change: the check box state goes straight into the payment method's recurring choice
        cb.setOnCheckedChangeListener { _, isChecked -> data.recurringEnabled = isChecked }
    }
}
