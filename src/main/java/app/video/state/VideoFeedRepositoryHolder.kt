package app.video.state

import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the video feed repository so it can be passed as one dependency.
 */
class VideoFeedRepositoryHolder(
    val videoFeedRepository: VideoFeedSync,
) {
    /** The feed's pages without the excluded story (-1 for none). */
    operator fun invoke(excludeStoryId: Long, scope: CoroutineScope) =
        videoFeedRepository.getVideoFeed(excludeStoryId, scope)
}
