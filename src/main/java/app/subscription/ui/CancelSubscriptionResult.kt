package app.subscription.ui

/** Outcome of a subscription cancellation: SuccessResult or ErrorResult. */
abstract class CancelSubscriptionResult
