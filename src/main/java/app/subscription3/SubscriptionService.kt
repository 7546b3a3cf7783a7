package app.subscription3

/** Retrofit service of the subscription endpoints shared by the features. */
interface SubscriptionService
