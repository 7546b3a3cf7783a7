/*
 * Use case with no input that returns the repository's elapsedTime() value; the dispatcher is
 * handed to its SuspendUseCase base.
 */
package app.home.referral

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The number of app sessions so far, as the onboarding preferences count them. */
class GetSessionCountUseCase(
    private val onboardLocalDataSource: OnboardingRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Long>(dispatcher) {
    /**
     * The value comes straight from the repository, with no caching.
     */
    override suspend fun execute(request: Unit): Long = onboardLocalDataSource.elapsedTime()
}
