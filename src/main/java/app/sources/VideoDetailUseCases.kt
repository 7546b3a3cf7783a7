package app.sources

import app.content.data.VideoDetailRepository

/**
 * Holds the video detail repository only and exposes no members of its own.
 */
class VideoDetailUseCases(
    private val videoDetailRepository: VideoDetailRepository,
)
