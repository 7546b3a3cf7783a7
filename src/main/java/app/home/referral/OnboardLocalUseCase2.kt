/*
 * Triggers fetchOnboardData on the local onboarding source as a suspend use case with no input or
 * output, passing the dispatcher to its base.
 */
package app.home.referral

import app.core.usecase.SuspendUseCase
import app.prefs.OnboardLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher

class OnboardLocalUseCase2(
    private val onboardLocalDataSource: OnboardLocalDataSource,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        onboardLocalDataSource.fetchOnboardData()
    }
}
