/*
 * Failure result of a payment status check: an optional HTTP code plus a message.
 */
package app.subscription.payment

internal data class ErrorData(val errorCode: Int?, val message: String) : PaymentStatusResult()
