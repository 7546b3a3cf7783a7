/*
 * Reads the videoFeedSetting flag from the FTUE shared preferences held by the feed repository and
 * returns it unchanged, ignoring the Unit input.
 */
package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineDispatcher

class VideoFeedSettingUseCase(
    dispatcher: CoroutineDispatcher,
    private val videoFeedRepository: VideoFeedSync
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(input: Unit): Boolean {
        return videoFeedRepository.ftueLocalDataSource.ftueSharedPreferences.videoFeedSetting
    }
}
