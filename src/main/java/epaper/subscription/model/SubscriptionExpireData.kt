package epaper.subscription.model

/**
 * Texts of the subscription-expiry screen (the header and the premium offer's button text), and
 * whether the subscription is active again.
 */
data class SubscriptionExpireData(
    val detailHeader: String?,
    val premiumCtaText: String?,
    val isActiveSubscription: Boolean,
)
