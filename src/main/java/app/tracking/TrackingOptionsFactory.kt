package app.tracking

/**
 * The Kotlin form of [TrackingOptions]: named switches with the defaults of its mask constructor
 * (Firebase and Mixpanel on, Comscore, Branch and CleverTap off, in-house analytics following
 * Mixpanel).
 */
fun TrackingOptions(
    firebase: Boolean = true,
    comscore: Boolean = false,
    mixpanel: Boolean = true,
    branch: Boolean = false,
    cleverTap: Boolean = false,
): TrackingOptions = TrackingOptions(firebase, comscore, mixpanel, branch, cleverTap, mixpanel)

/** The same, for callers that spell the Mixpanel switch mixPanel. */
fun TrackingOptions(
    firebase: Boolean = true,
    comscore: Boolean = false,
    mixPanel: Boolean,
    branch: Boolean = false,
): TrackingOptions = TrackingOptions(firebase, comscore, mixPanel, branch, false, mixPanel)

/** Copy with some switches changed, the others kept. */
fun TrackingOptions.copy(
    firebase: Boolean = this.firebase,
    comscore: Boolean = this.comscore,
    mixpanel: Boolean = this.mixpanel,
    branch: Boolean = this.branch,
    cleverTap: Boolean = this.cleverTap,
    bhaskarAnalytics: Boolean = this.bhaskarAnalytics,
): TrackingOptions = TrackingOptions(firebase, comscore, mixpanel, branch, cleverTap, bhaskarAnalytics)
