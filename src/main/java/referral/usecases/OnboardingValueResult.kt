package referral.usecases

/**
 * The referral link stored during onboarding (null when the app was not opened from one).
 */
data class OnboardingValueResult(
    val branchLink: String?,
)
