/*
 * Calls setIsHomeFlagSet on the startup repository as a parameterless suspend use case, passing
 * the dispatcher to the SuspendUseCase base.
 */
package app.home.referral

import app.core.usecase.SuspendUseCase
import app.startup2.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher

class SetHomeFlagUseCase(
    private val homeRepository: StartupRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        homeRepository.setIsHomeFlagSet()
    }
}
