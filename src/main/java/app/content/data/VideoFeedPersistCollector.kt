/*
 * Runs a VideoFeedPersistWork on the repository's IO dispatcher, so the database work leaves the
 * caller's context, and returns the List<Long> that the work yields.
 */
package app.content.data

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import kotlinx.coroutines.withContext

class VideoFeedPersistCollector(
    private val repository: VideoDetailRepository,
    private val feedKey: Long,
) {

    suspend fun invoke(feedResponse: VideoFeedDTO): List<Long>? =
        withContext(repository.ioCoroutineDispatcher) {
            VideoFeedPersistWork(
                dto = feedResponse,
                repository = repository,
                cursor = feedKey,
            ).run()
        }
}
