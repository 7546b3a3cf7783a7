/*
 * A PaymentProgress state that pairs an error message with its Throwable.
 */
package payment.state

data class CreateOrderError(
    val message: String,
    val throwable: Throwable,
) : PaymentProgress()
