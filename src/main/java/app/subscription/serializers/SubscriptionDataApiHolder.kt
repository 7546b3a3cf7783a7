package app.subscription.serializers

/**
 * Holds the AdapterEventListener passed in at construction; the reference cannot be reassigned.
 */
class SubscriptionDataApiHolder(val subscriptionDataApi: AdapterEventListener)
