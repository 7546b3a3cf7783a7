package referral.usecases

/**
 * What the referral service answered: an action to open ([ReferralActionableResponse]) or a
 * message to show ([ReferralMessageResponse]).
 */
sealed class ReferralResponse
