package onboarding

import app.network.OnboardingRepository

/**
 * Holds onboardingLocalDataSource; the class body declares no members.
 */
class OnboardingLocalRepository(private val onboardingLocalDataSource: OnboardingRepository)
