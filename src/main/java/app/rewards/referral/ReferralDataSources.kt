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
) {

    /** The install's referral link, looked up by the device id (getBranchUrlFallback). */
    fun fetchReferral(deviceId: String) = ReferralValidationStrategy(this, deviceId, 0)

    /** Validates the referral link for the signed-in user (validateReferral). */
    fun validateReferral(referralLink: String) = ReferralValidationStrategy(this, referralLink, 1)
}
