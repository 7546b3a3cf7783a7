package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineDispatcher

class UpdatePrefetchTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val videoFeedRepository: VideoFeedSync
) : SuspendUseCase<Long, Unit>(
    dispatcher
) {

    override suspend fun execute(input: Long) {
        setLastPrefetchTime(input)
    }

    /**
     * Despite the name, this writes the value into lastVisitTime, which the auto refresh loop
     * reads to detect a first visit.
     */
    suspend fun setLastPrefetchTime(prefetchTime: Long) {
        val persistentDataSource =
            videoFeedRepository.persistentDataSource
        persistentDataSource.videoFeedSharedPref.lastVisitTime = prefetchTime
    }
}
