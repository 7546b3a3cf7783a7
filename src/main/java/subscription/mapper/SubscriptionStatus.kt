/*
 * Gives the names that stored status strings are compared against; NONE marks "no subscription".
 */
package subscription.mapper

/**
 * The user's subscription state; stored and compared by name.
 */
enum class SubscriptionStatus {
    NONE,
    ACTIVE,
    EXPIRED,
}
