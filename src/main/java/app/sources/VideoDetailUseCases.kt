package app.sources

import app.content.data.VideoDetailRepository
import kotlinx.coroutines.CoroutineScope
import model.DetailType

/**
 * The video detail screen's listing: the videos of the story or widget [sourceId] from [position] on, paged
 * from the video detail repository.
 */
class VideoDetailUseCases(
    private val videoDetailRepository: VideoDetailRepository,
) {
    operator fun invoke(sourceId: Long, detailType: DetailType, position: Int, scope: CoroutineScope) =
        videoDetailRepository.getVideoDetails(sourceId, detailType, position, scope)
}
