/*
 * Applies an FtueState to the FtueManager. DISPLAY_FTUE must pass three guards before it is stored
 * and the home screen is marked seen. USER_DISMISSED is stored with no checks, and the remaining
 * two states do nothing.
 */
package app.core.usecases

import app.core.usecase.SuspendUseCase
import ftue.FtueManager
import ftue.FtueState
import kotlinx.coroutines.CoroutineDispatcher

internal class ShowFtueUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val ftueLocalDataSource: FtueManager,
) : SuspendUseCase<FtueState, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameters: FtueState) {
        when (parameters) {
            FtueState.DISPLAY_FTUE -> {
                // Each guard returns early, so DISPLAY_FTUE is stored only when ftueStatus and
                // currentStep are both zero and the home screen is still unseen.
                if (ftueLocalDataSource.ftueSharedPreferences.ftueStatus != 0) {
                    return
                }

                if (ftueLocalDataSource.ftueSharedPreferences.currentStep != 0) {
                    return
                }

                if (!ftueLocalDataSource.isUnseen(SourceScreen.StaticScreen.HOME_SCREEN.name)) {
                    return
                }

                // Unlike SetFtueStepUseCase, this goes through setCategoryProfileFtueState instead
                // of writing the preference field directly.
                ftueLocalDataSource.setCategoryProfileFtueState(FtueState.DISPLAY_FTUE)
                ftueLocalDataSource.ftueSessionProps.seenScreens.add(SourceScreen.StaticScreen.HOME_SCREEN.name)
            }

            FtueState.USER_DISMISSED -> {
                ftueLocalDataSource.setCategoryProfileFtueState(parameters)
            }

            FtueState.DONT_DISPLAY_FTUE -> return
            FtueState.DISPLAYED -> return
        }
    }
}
