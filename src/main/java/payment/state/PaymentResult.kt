package payment.state

/**
 * What a payment request ended in, handed to the screens as one-shot events.
 */
sealed class PaymentResult
