package app.video.state

import app.feed.data.VideoFeedSync

/**
 * Wraps the video feed repository so it can be passed as one dependency.
 */
class VideoFeedRepositoryHolder(
    val videoFeedRepository: VideoFeedSync,
)
