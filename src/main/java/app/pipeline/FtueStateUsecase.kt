/*
 * Decides which first-time-use hint the e-paper screen should show and emits it once, wrapped in
 * Success. The checks run in order: the screen key must still be unseen, a screen not yet seen
 * gets the bookmark balloon, a completed FTUE gets nothing, and otherwise the change-date menu
 * hint is shown.
 */
package app.pipeline

import app.core.usecase.FlowUseCase
import app.repository.DataSources
import app.result.Result
import app.result.Success
import epaper.ui.FtueUiState
import ftue.FtueManager
import ftue.FtueKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FtueStateUsecase(
    private val epaperRepository: DataSources,
    private val ftueLocalDataSource: FtueManager,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<FtueUiState.Type>>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<FtueUiState.Type>> =
            flow {
                if (!ftueLocalDataSource.isUnseen(FtueKey.EPAPER_SCREEN.name)) {
                    emit(FtueUiState.Type.NONE)
                    return@flow
                }

                val isEpaperSeen =
                    epaperRepository.ftueLocalDataSource.ftueSharedPreferences.epaperScreenSeen
                if (!isEpaperSeen) {
                    // The key is recorded as shown for this session whenever a hint is emitted.
                    ftueLocalDataSource.ftueSessionProps.shownFtueKeys.add(FtueKey.EPAPER_SCREEN.name)
                    emit(FtueUiState.Type.BALLOON_BOOKMARK)
                    return@flow
                }

                // This flag is set by MarkFtueCompletedUsecase.
                if (epaperRepository.ftueLocalDataSource.ftueSharedPreferences.ftueCompleted) {
                    emit(FtueUiState.Type.NONE)
                    return@flow
                }

                ftueLocalDataSource.ftueSessionProps.shownFtueKeys.add(FtueKey.EPAPER_SCREEN.name)
                emit(FtueUiState.Type.MENU_CHANGE_DATE)
            }.map { Success(it) }
}
