/*
 * Sets the video feed preference flag to false, so ReadVideoStateUseCase, which reads the same
 * flag, returns false afterwards.
 */
package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ClearVideoNewFlagUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(
    dispatcher,
) {
    override suspend fun execute(params: Unit) {
        videoDetailRepository.ftueLocalDataSource.ftueSharedPreferences.videoFeedSetting =
            false
    }
}
