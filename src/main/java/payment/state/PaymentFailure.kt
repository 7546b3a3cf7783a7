/*
 * A PaymentResult that carries only the pgPayload, as a plain string.
 */
package payment.state

data class PaymentFailure(
    val pgPayload: String,
) : PaymentResult()
