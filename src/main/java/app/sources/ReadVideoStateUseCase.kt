/*
 * Returns the video feed preference flag that ClearVideoNewFlagUseCase sets to false.
 */
package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ReadVideoStateUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(
    dispatcher,
) {
    /**
     * The flag is read again on each call, so it reflects any earlier clear.
     */
    override suspend fun execute(params: Unit): Boolean =
        videoDetailRepository.ftueLocalDataSource.ftueSharedPreferences.videoFeedSetting
}
