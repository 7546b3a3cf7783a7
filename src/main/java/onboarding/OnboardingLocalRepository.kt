package onboarding

import app.network.OnboardingRepository

/**
 * Local onboarding state kept in the onboarding preferences: the GDPR consent answer.
 */
class OnboardingLocalRepository(private val onboardingLocalDataSource: OnboardingRepository) {

    /** The stored consent state: 1 granted, 2 declined, 0 not asked yet. */
    fun getConsentState(): Int = onboardingLocalDataSource.preferences.get().isGdprConsentState

    fun setConsent(granted: Boolean) {
        onboardingLocalDataSource.preferences.get().isGdprConsentState = if (granted) 1 else 2
    }
}
