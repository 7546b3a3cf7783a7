package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineDispatcher

class VideoFeedRefreshUseCase(
    dispatcher: CoroutineDispatcher,
    private val videoFeedRepository: VideoFeedSync
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(input: Unit) {
        // Refresh here only clears the video feed database tables; reloading is left to callers.
        videoFeedRepository.persistentDataSource.cleanVideoFeedDbTables()
    }
}
