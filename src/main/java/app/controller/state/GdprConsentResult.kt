package app.controller.state

/**
 * Outcome of the GDPR consent dialog for a user in a GDPR country.
 */
data class GdprConsentResult(val grantedAdsConsent: Boolean) : OnboardingEvent()
