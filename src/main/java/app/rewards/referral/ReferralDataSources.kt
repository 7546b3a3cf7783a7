package app.rewards.referral

import app.network.OnboardingRepository
import app.referral.validation.ReferralValidationHolder
import com.valbeto.libraries.core.login.LoginLocalDataSource

/**
 * Groups the remote, login and onboarding sources that ReferralValidationStrategy needs into one
 * constructor argument.
 */
class ReferralDataSources(
    val referralRemoteDataSource: ReferralValidationHolder,
    val loginLocalDataSource: LoginLocalDataSource,
    val onboardLocalDataSource: OnboardingRepository
)
