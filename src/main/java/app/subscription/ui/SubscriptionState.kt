package app.subscription.ui

/** Base of the subscription screen states (DefaultSubscriptionState). */
abstract class SubscriptionState
