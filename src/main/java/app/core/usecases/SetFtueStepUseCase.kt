/*
 * Records the DISPLAY_FTUE state for the home screen through the FtueManager, marking that screen
 * seen in the session and storing the state's value in the shared preferences.
 */
package app.core.usecases

import app.core.usecase.SuspendUseCase
import ftue.FtueManager
import ftue.FtueState
import kotlinx.coroutines.CoroutineDispatcher

internal class SetFtueStepUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val ftueLocalDataSource: FtueManager,
) : SuspendUseCase<FtueState, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: FtueState) {
        // Any other FtueState, a nonzero ftueStatus or an already seen home screen leaves the
        // session and preferences untouched.
        if (parameters == FtueState.DISPLAY_FTUE && ftueLocalDataSource.ftueSharedPreferences.ftueStatus == 0 &&
            ftueLocalDataSource.isUnseen(SourceScreen.StaticScreen.HOME_SCREEN.name)
        ) {
            ftueLocalDataSource.ftueSessionProps.seenScreens.add(SourceScreen.StaticScreen.HOME_SCREEN.name)
            ftueLocalDataSource.ftueSharedPreferences.categoryPreferenceProfileFtueState = parameters.value
        }
    }
}
