/*
 * Updates the stored session count through the onboarding repository's updateSessionCount, running
 * on the dispatcher given to SuspendUseCase.
 */
package app.home.referral

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

class OnboardLocalUseCase(
    private val onboardLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {


    override suspend fun execute(parameters: Unit) {
        onboardLocalDataSource.updateSessionCount()
    }
}
