/*
 * Runs the repository's login data reset as a suspend use case that takes and returns nothing,
 * passing the dispatcher to the SuspendUseCase base.
 */
package app.home.referral

import app.core.usecase.SuspendUseCase
import app.startup2.LoginDataResetRepository
import kotlinx.coroutines.CoroutineDispatcher

class LoginDataResetUseCase(
    private val loginDataResetRepository: LoginDataResetRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit) {
        loginDataResetRepository.loginDataReset()
    }
}
