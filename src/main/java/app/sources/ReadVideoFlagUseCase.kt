/*
 * Returns the end-reached flag held in the video detail shared preferences.
 */
package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ReadVideoFlagUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(
    coroutineDispatcher,
) {
    override suspend fun execute(params: Unit): Boolean {
        // The with block makes the preference object the receiver, so isEndReached is read from
        // it.
        with(videoDetailRepository.videoDetailLocalDataSource.videoDetailSharedPref) {
            return isEndReached
        }
    }
}
