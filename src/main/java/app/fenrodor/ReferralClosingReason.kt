/*
 * A new value needs its own branch in ReferralClosingObserver's when.
 */
package app.fenrodor

/**
 * Why the referral login controller closes by itself: no referral link was stored for the
 * install, so there is nothing to validate.
 */
enum class ReferralClosingReason {
    NoBranchDeepLinkPresent,
}
