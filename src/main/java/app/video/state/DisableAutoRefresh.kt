/*
 * Turns the video feed setting off by writing false to the FTUE shared preferences held by the
 * repository's local data source.
 */
package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineDispatcher

internal class DisableAutoRefresh(
    dispatcher: CoroutineDispatcher,
    private val videoFeedRepository: VideoFeedSync,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(param: Unit) {
        with(videoFeedRepository.ftueLocalDataSource) {
            ftueSharedPreferences.videoFeedSetting = false
        }
    }
}
