/*
 * Options for a profile fetch; enabled and forceRefresh are read-only aliases of its two flags.
 */
package app.login4

/** Options of a profile fetch: whether the subscriptions are included, and the hybrid mode. */
data class SubscriptionFlags(
    val includeSubscriptions: Boolean,
    val useHybridSubs: Boolean,
) {
    /** Whether the subscription status is fetched with the profile. */
    val enabled: Boolean
        get() = includeSubscriptions

    /**
     * True exactly when useHybridSubs is true.
     */
    val forceRefresh: Boolean
        get() = useHybridSubs
}
