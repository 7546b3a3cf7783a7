package app.subscription.ui

/** State of the cancellation consent screen: ConsentDataState, ConsentErrorState or SubscriptionSingleton (loading). */
abstract class Notifier
