/*
 * Clears both stored referral values, branchReferralLink and branchReferralParam, by setting them
 * to null in the onboarding preferences, on the given dispatcher.
 */
package referral.usecases

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

class ClearOnboardingStateUseCase(
    private val onboardingLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        onboardingLocalDataSource.preferences.get().branchReferralLink = null
        onboardingLocalDataSource.preferences.get().branchReferralParam = null
    }
}
