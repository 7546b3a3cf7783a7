/*
 * Marks the e-paper first-time-use flow as completed by setting the ftueCompleted preference,
 * which FtueStateUsecase reads to stop showing the change-date hint.
 */
package app.pipeline

import app.core.usecase.SuspendUseCase
import app.repository.DataSources
import kotlinx.coroutines.CoroutineDispatcher

class MarkFtueCompletedUsecase(
    private val epaperRepository: DataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit) {
        epaperRepository.ftueLocalDataSource.ftueSharedPreferences.ftueCompleted = true
    }
}
