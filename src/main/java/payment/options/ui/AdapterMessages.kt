package payment.options.ui

import app.adapter.AdapterMessage

/** The messages a payment option row sends to its list. */
sealed class AdapterMessages : AdapterMessage {
    /** The row was tapped: the user picked this payment method. */
    object ItemClickMessage : AdapterMessages()
}
