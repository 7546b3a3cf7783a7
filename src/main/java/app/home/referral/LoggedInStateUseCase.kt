/*
 * Exposes the login state as a Boolean flow that emits true only while the local state is
 * LOGGED_IN and false for every other state.
 */
package app.home.referral

import app.core.usecase.FlowUseCase
import app.login3.LoginRepository
import app.login3.LoginState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoggedInStateUseCase(
    private val homeRepository: LoginRepository,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(dispatcher) {

    override fun execute(parameters: Unit): Flow<Boolean> {
        return homeRepository.getLocalDataSource().observeLoginState().map {
            it == LoginState.LOGGED_IN
        }
    }
}
