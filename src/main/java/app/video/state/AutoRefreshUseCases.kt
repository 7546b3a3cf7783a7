package app.video.state

import app.feed.data.VideoFeedSync

/**
 * Groups the repository with the auto refresh use case for injection together.
 */
class AutoRefreshUseCases(
    val videoFeedRepository: VideoFeedSync,
    val autoRefreshEnableUseCase: VideoFeedAutoRefreshUseCase,
)
