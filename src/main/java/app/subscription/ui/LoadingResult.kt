package app.subscription.ui

/** The cancellation is under way (the loading state of the cancellation screen). */
object LoadingResult : CancelSubscriptionResult()
