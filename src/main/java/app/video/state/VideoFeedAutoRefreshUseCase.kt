/*
 * Runs a periodic auto refresh loop for the feed: enabling launches a coroutine in the caller's
 * scope that waits until the cache duration has passed since the last prefetch DB update, then
 * calls initiatePreFetch with whether the data was older than the stale duration. The job lives in
 * autoRefreshJob, so an enable while it runs does nothing, forceReset cancels it first so a fresh
 * loop starts, and a disable cancels it. Stored timestamps are read once per call, not on each
 * pass.
 */
package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import logging.LoggerHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoFeedAutoRefreshUseCase(
    private val videoFeedConfig: CacheConfig,
    private val videoFeedRepository: VideoFeedSync,
    defaultCoroutineDispatcher: CoroutineDispatcher,
) :
    SuspendUseCase<AutoRefreshEnableData, Unit>(defaultCoroutineDispatcher) {
    /**
     * Shared across calls; the isActive check against it keeps a second enable from launching a
     * duplicate loop.
     */
    private var autoRefreshJob: Job? = null

    override suspend fun execute(input: AutoRefreshEnableData) {
        enableAutoRefresh(input)
    }

    suspend fun enableAutoRefresh(autoRefresh: AutoRefreshEnableData) {
        LoggerHolder.v {
            "VideoFeedAutoRefreshUseCase::enableAutoRefresh : autoRefresh ${autoRefresh.enable}"
        }
        val persistentVideoFeedLocalDataSource =
            videoFeedRepository.persistentDataSource.videoFeedSharedPref
        // A var because the loop overwrites it after each wait; the stored value is not read
        // again, so a running loop does not see later DB updates.
        var lastPrefetchVideoFeedDbUpdateTime =
            persistentVideoFeedLocalDataSource.lastPrefetchVideoFeedDbUpdateTime
        // Captured once, so when it is 0 every pass of this loop skips the prefetch until a new
        // loop is launched.
        val lastVisitedTime = persistentVideoFeedLocalDataSource.lastVisitTime
        LoggerHolder.v {
            "AutoRefreshEnableUseCase lastVisitedTime : $lastVisitedTime lastPrefetchVideoFeedDbUpdateTime : $lastPrefetchVideoFeedDbUpdateTime"
        }

        // cancel() makes isActive false at once, so the enable branch below launches a replacement
        // loop.
        if (autoRefresh.forceReset) {
            autoRefreshJob?.cancel()
            LoggerHolder.v {
                "AutoRefreshEnableUseCase force reset if block job isActive : ${autoRefreshJob?.isActive}  "
            }
        }

        if (autoRefresh.enable) {
            if (autoRefreshJob?.isActive == true) {
                return
            }
            autoRefreshJob = autoRefresh.viewModelScope.launch {
                while (true) {
                    var timeoutInMillis = 0L
                    // Example with cacheDurationMillis 60000 and staleDurationMillis 30000:
                    // elapsed 45000 waits 15000 and passes true; elapsed 70000 waits 0 and fires
                    // at once.
                    val elapsedTime = System.currentTimeMillis() - lastPrefetchVideoFeedDbUpdateTime
                    val shouldAutoRefreshScreen = elapsedTime > videoFeedConfig.staleDurationMillis
                    if (elapsedTime < videoFeedConfig.cacheDurationMillis) {
                        timeoutInMillis = videoFeedConfig.cacheDurationMillis - elapsedTime
                    }

                    LoggerHolder.v {
                        "AutoRefreshEnableUseCase " +
                                "nextJobTriggerTime ${timeoutInMillis / 1000} Seconds" +
                                ", shouldAutoRefreshScreen: $shouldAutoRefreshScreen " +
                                " preFetchTriggerThresholdInMs ${videoFeedConfig.cacheDurationMillis}"
                    }
                    delay(timeoutInMillis)
                    // After the first pass elapsed is only a few milliseconds, so later passes
                    // wait the full cache duration and report stale only if staleDurationMillis is
                    // shorter than that gap.
                    lastPrefetchVideoFeedDbUpdateTime = System.currentTimeMillis()

                    val isFirstVisit = lastVisitedTime == 0L
                    if (isFirstVisit) {
                        continue
                    }

                    autoRefresh.initiatePreFetch.invoke(shouldAutoRefreshScreen)
                    LoggerHolder.v { "AutoRefreshEnableUseCase nextJobTriggerTime Triggered" }
                }
            }
        } else {
            autoRefreshJob?.cancel()
        }
    }
}
