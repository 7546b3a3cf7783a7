package app.subscription.payment

/** Outcome of a payment status request: SuccessData or ErrorData. */
internal abstract class PaymentStatusResult
