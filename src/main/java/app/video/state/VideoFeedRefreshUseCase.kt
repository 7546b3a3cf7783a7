package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineDispatcher

class VideoFeedRefreshUseCase(
    dispatcher: CoroutineDispatcher,
    private val videoFeedRepository: VideoFeedSync
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(input: Unit) {
        // Moves the watched videos behind the others (the feed's shuffle).
        videoFeedRepository.persistentDataSource.updateViewedRanks()
    }
}
