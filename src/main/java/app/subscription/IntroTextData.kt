package app.subscription

/**
 * The texts of the e-paper subscription intro, from the subscription config's intro section: the
 * header, the TRIAL and PREMIUM call-to-action texts, and whether the reader's subscription is
 * ACTIVE (an active reader is not shown the intro).
 */
data class IntroTextData(
    val detailHeader: String?,
    val trialCtaText: String?,
    val premiumCtaText: String?,
    val isActiveSubscription: Boolean,
)
