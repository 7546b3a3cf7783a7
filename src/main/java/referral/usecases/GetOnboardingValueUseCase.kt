/*
 * Returns the stored branchReferralLink wrapped in OnboardingValueResult. The link is null after
 * ClearOnboardingStateUseCase has run.
 */
package referral.usecases

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetOnboardingValueUseCase(
    private val onboardingLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, OnboardingValueResult>(dispatcher) {

    override suspend fun execute(parameters: Unit): OnboardingValueResult {
        val link = onboardingLocalDataSource.preferences.get().branchReferralLink

        return OnboardingValueResult(link)
    }
}
