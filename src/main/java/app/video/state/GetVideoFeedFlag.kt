/*
 * Reads the isEndReached flag from the repository's persistent video feed preferences and returns
 * it unchanged; the Unit parameter is not read.
 */
package app.video.state

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import app.feed.data.VideoFeedSync

internal class GetVideoFeedFlag(
    coroutineDispatcher: CoroutineDispatcher,
    private val videoFeedRepository: VideoFeedSync,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(param: Unit): Boolean {
        return videoFeedRepository.persistentDataSource.videoFeedSharedPref.isEndReached
    }
}
