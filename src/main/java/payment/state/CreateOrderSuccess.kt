/*
 * A PaymentProgress state holding a boolean status flag and a message string.
 */
package payment.state

data class CreateOrderSuccess(
    val status: Boolean,
    val msg: String,
) : PaymentProgress()
