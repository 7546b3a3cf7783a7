package referral.usecases

import app.core.usecase.SuspendUseCase
import app.network.OnboardingCommonLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher

class ClearOnboardingStateUseCase(
    private val onboardingLocalDataSource: OnboardingCommonLocalDataSource,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    /**
     * Clears both the stored link and its parameter, so a later GetOnboardingValueUseCase returns
     * a null link.
     */
    override suspend fun execute(parameters: Unit) {
        // The preferences object is fetched again for each write.
        onboardingLocalDataSource.onboardingPreferences.get().branchReferralLink = null
        onboardingLocalDataSource.onboardingPreferences.get().branchReferralParam = null
    }
}
