/*
 * Returns the repository's elapsedTime as a Long. It runs the call on the repository's own
 * dispatcher through withContext, not only on the dispatcher given to the base use case.
 */
package app.scheduling

import app.core.usecase.SuspendUseCase
import app.network.OnboardingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OnboardDataUseCase(private val onboardLocalDataSource: OnboardingRepository, dispatcher: CoroutineDispatcher) : SuspendUseCase<Unit, Long>(dispatcher) {
    override suspend fun execute(p: Unit) = withContext(onboardLocalDataSource.dispatcher) { onboardLocalDataSource.elapsedTime() }
}
