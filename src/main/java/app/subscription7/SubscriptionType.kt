package app.subscription7

/** The user's subscription kind; the names are the values the server reports. */
enum class SubscriptionType {
    NEW,
    NON_PREMIUM,
    PREMIUM,
    PREMIUM_EXPIRE,
    TRIAL,
    TRIAL_EXPIRE,
}
