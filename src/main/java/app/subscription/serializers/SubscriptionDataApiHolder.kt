package app.subscription.serializers

import app.subscription3.SubscriptionService

/**
 * Holds the subscription data API passed in at construction; the reference cannot be reassigned.
 */
class SubscriptionDataApiHolder(val subscriptionDataApi: SubscriptionService)
