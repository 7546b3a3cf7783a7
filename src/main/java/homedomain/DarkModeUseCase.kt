/*
 * Emits the preference once and completes; each execute call reads it again, so a changed setting
 * shows up on the next call.
 */
package homedomain

import app.core.usecase.FlowUseCase
import app.result.Result
import app.result.Success
import app.startup2.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The stored dark mode setting (2 dark, 3 light, else follow the system). */
class DarkModeUseCase(
    private val homeRepository: StartupRepository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<Int>>(dispatcher) {
    override fun execute(request: Unit): Flow<Result<Int>> = flow {
        // The value is wrapped in Success as is, with no mapping of other numbers.
        emit(Success(homeRepository.appThemeLocalDataSource.appThemeSharedPreferences.get().darkMode))
    }
}
