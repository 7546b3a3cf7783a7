package app.video.state

import androidx.paging.AutoRefreshViewModelEventHandler
import app.feed.data.VideoFeedSync
import kotlinx.coroutines.CoroutineScope

/**
 * Groups the repository with the auto refresh use case for injection together.
 */
class AutoRefreshUseCases(
    val videoFeedRepository: VideoFeedSync,
    val autoRefreshEnableUseCase: VideoFeedAutoRefreshUseCase,
) {
    /**
     * The feed screen's auto refresh: the repository's prefetch handler, with the switch that starts
     * or stops the refresh loop in [scope].
     */
    operator fun invoke(scope: CoroutineScope): AutoRefreshViewModelEventHandler {
        val repoEventHandler = videoFeedRepository.initiatePrefetchVideoFeed()
        return AutoRefreshViewModelEventHandler(
            repoEventHandler.autoRefreshState,
            { enable: Boolean, forceReset: Boolean ->
                autoRefreshEnableUseCase.invoke(
                    AutoRefreshEnableData(repoEventHandler.initiatePreFetch, scope, enable, forceReset),
                )
            },
            repoEventHandler.updateFetchedAutoRefreshData,
        )
    }
}
