package user

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity

/**
 * Whether the stored subscription makes the user a premium member: an active subscription of type
 * "PREMIUM" (the rule the e-paper screens apply to the same entity). Null while no subscription
 * row has been read.
 */
fun SubscriptionStatusEntity?.isPremiumUser(): Boolean? =
    this?.let { it.subscriptionType == "PREMIUM" && it.subscriptionStatus == "ACTIVE" }
