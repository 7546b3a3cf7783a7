package payment.state

/**
 * Progress state while an order request is running.
 */
object PaymentProgressShown : PaymentProgress()
