/*
 * Reports whether the user is logged in; a null result from isLoggedIn counts as false, because
 * only an exact true passes the comparison.
 */
package app.pipeline

import app.core.usecase.SuspendUseCase
import app.login3.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher

class LoginStatusUsecase(
    private val loginRepository: LoginRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(parameters: Unit): Boolean = loginRepository.loginLocalDataSource.isLoggedIn() == true
}
