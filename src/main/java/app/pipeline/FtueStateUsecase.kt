package app.pipeline

import app.core.usecase.FlowUseCase
import app.repository.DataSources
import epaper.ui.FtueScreen
import flow.FlowAdapter
import ftue.FtueManager
import ftue.model.FtueKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FtueStateUsecase(
    private val epaperRepository: DataSources,
    private val ftueLocalDataSource: FtueManager,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, FtueScreen>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<FtueScreen> =
        FlowAdapter(
            flow {
                // An unseen key means the screen was already shown, so no intro appears and the
                // flags below are never read.
                if (!ftueLocalDataSource.isUnseen(FtueKey.EPAPER_SCREEN.name)) {
                    emit(FtueScreen.FTUE_NONE)
                    return@flow
                }

                val isEpaperSeen =
                    epaperRepository.ftueLocalDataSource.ftueSharedPreferences.epaperScreenSeen
                if (!isEpaperSeen) {
                    // Records the key in the session set so the screen counts as shown for the
                    // rest of this session.
                    ftueLocalDataSource.ftueSessionProps.shownFtueKeys.add(FtueKey.EPAPER_SCREEN.name)
                    emit(FtueScreen.FTUE_CITY)
                    return@flow
                }

                // The city step was seen; once the whole intro is completed, nothing more is
                // shown.
                if (epaperRepository.ftueLocalDataSource.ftueSharedPreferences.ftueCompleted) {
                    emit(FtueScreen.FTUE_NONE)
                    return@flow
                }

                // Reached only when the city step was seen but the intro is not completed, so the
                // date step follows.
                ftueLocalDataSource.ftueSessionProps.shownFtueKeys.add(FtueKey.EPAPER_SCREEN.name)
                emit(FtueScreen.FTUE_DATE)
            },
            1,
        )
}
