/*
 * Sets isBranchReferralBottomSheetShown to true in the onboarding preferences. Nothing here sets
 * it back to false.
 */
package referral.usecases

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

class SetOnboardingCompletedUseCase(
    private val onboardingLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        onboardingLocalDataSource.preferences.get().isBranchReferralBottomSheetShown = true
    }
}
