package payment.state

/**
 * Progress of an order request, shown by the payment screens.
 */
sealed class PaymentProgress
