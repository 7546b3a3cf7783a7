/*
 * Answers once whether the user is logged in, running on the dispatcher given to SuspendUseCase.
 */
package app.login3

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class LoginStatusUseCase(
    private val loginRepository: LoginRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): Boolean {
        // Comparing with true makes a null result count as false.
        return loginRepository.loginLocalDataSource.isLoggedIn() == true
    }

}
