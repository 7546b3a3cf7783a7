/*
 * Runs, restarts or stops a repeating coroutine that periodically asks the caller to prefetch the
 * news feed for one feed source. execute reads the source's last visit and last successful fetch
 * times and picks a prefetch interval, using the live-blog interval when a live blog is among the
 * top ten stories. It then launches a loop in the caller's viewModelScope that waits out the rest
 * of that interval and calls initiatePreFetch. The loop's Job is kept in a field across execute
 * calls, so a later call with enable false or forceReset can stop it, and enable true only
 * launches a loop when none is active.
 */
package com.valbeto.features.newsfeed.feed.domain

import logging.logv
import logging.logd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.LogSettings
import coroutines.cancelIfActive
import kotlinx.serialization.json.Json
import com.valbeto.features.newsfeed.NewsFeedConfig
import com.valbeto.features.newsfeed.categoires.data.repository.toFeedSourceLastVisit
import com.valbeto.features.newsfeed.common.data.repository.FeedSourceVisitedTimeRepository
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import tracking.TrackingUtils
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.Job

class AutoRefreshEnableUseCase(
    private val feedRepository: NewsFeedRepository,
    private val newsFeedConfig: NewsFeedConfig,
    private val feedSourceVisitedTimeRepository: FeedSourceVisitedTimeRepository,
    defaultCoroutineDispatcher: CoroutineDispatcher,
    private val networkSessionProps: LogSettings,
    private val newsFeedTelemetry: NewsFeedTelemetry,
) : SuspendUseCase<AutoRefreshEnableData, Unit>(defaultCoroutineDispatcher) {

    /**
     * The one loop started by execute; it stays null until the first enabled call and is replaced
     * only once it is null or no longer active, so repeated enable calls do not stack loops.
     */
    private var autoRefreshJob: Job? = null

    /**
     * ignoreUnknownKeys lets story payloads with extra fields still decode, so they are still
     * checked for a live blog.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Returns true if any of the source's top 10 stories decodes as StoryFeedItem with blog.isLive
     * true; a null story list, a missing blog, a null isLive or a decode failure all count as
     * false.
     */
    private suspend fun doHaveLiveBlogInNItems(
        auto: AutoRefreshEnableData,
        feedRepository: NewsFeedRepository
    ): Boolean {
        return feedRepository.getTopNStoriesOfCategory(
            limit = 10,
            type = auto.feedSource.type(),
            sourceId = auto.feedSource.feedSourceId()
        )?.any {
            try {
                json.decodeFromString(StoryFeedItem.serializer(), it.data)
                    .data
                    .blog
                    ?.isLive ?: false
            } catch (ex: Exception) {
                TrackingUtils.logException(
                    "news_feed_exception",
                    "doHaveLiveBlogInNItems: ${ex.message}", ex
                )
                // Ends only this item's lambda, not the method, so the remaining stories are still
                // checked after a failed decode.
                return@any false
            }
        } ?: false
    }

    /**
     * The config is checked first, so the repository is not queried when the live-blog threshold
     * is zero or negative; e.g. live-blog 60000 and default 300000 give 60000 with a live blog,
     * 300000 without.
     */
    private suspend fun getFinalPreFetchTriggerThresholdInMs(
        auto: AutoRefreshEnableData,
        feedRepository: NewsFeedRepository
    ): Long {
        var finalPreFetchTriggerThresholdInMs: Long
        return if (newsFeedConfig.withLiveBlogPreFetchTriggerThresholdInMs > 0) {
            if (doHaveLiveBlogInNItems(auto, feedRepository)) {
                finalPreFetchTriggerThresholdInMs = newsFeedConfig.withLiveBlogPreFetchTriggerThresholdInMs
                finalPreFetchTriggerThresholdInMs
            } else {
                finalPreFetchTriggerThresholdInMs = newsFeedConfig.preFetchTriggerThresholdInMs
                finalPreFetchTriggerThresholdInMs
            }
        } else {
            finalPreFetchTriggerThresholdInMs = newsFeedConfig.preFetchTriggerThresholdInMs
            finalPreFetchTriggerThresholdInMs
        }
    }

    override suspend fun execute(parameter: AutoRefreshEnableData) {
        logv { "NFR:: enableAutoRefresh : autoRefresh ${parameter.enable}" }
        val feedSource = parameter.feedSource
        val lastVisitTime: Long
        val lastFetchSuccessTime: Long
        // With no stored visit both times become 0, so the first loop pass counts as a first visit
        // and waits zero ms.
        val lastVisit = feedSourceVisitedTimeRepository.getLastVisitedTime(feedSource.feedSourceId(), feedSource.type())?.toFeedSourceLastVisit()
        lastVisitTime = lastVisit?.lastVisitTime ?: 0
        lastFetchSuccessTime = lastVisit?.lastFetchSuccessTime ?: 0
        logd { "NFR:: with Blog prefetch time:${newsFeedConfig.withLiveBlogPreFetchTriggerThresholdInMs}"}
        // Computed once per call; a loop that is already running keeps the threshold captured when
        // it was launched.
        val finalPreFetchTriggerThresholdInMs = getFinalPreFetchTriggerThresholdInMs(parameter, feedRepository)

        logv {
            "NFR:: lastFetchSuccessTime ${(lastFetchSuccessTime / 1000)}" +
                    "  lastInitTime ${(lastVisitTime / 1000)}" +
                    " delta Secs:${((lastVisitTime / 1000) - (lastFetchSuccessTime / 1000))}"
        }
        // Mutable copies captured by the launched coroutine; the loop moves them to the current
        // time after each wait.
        var tempLastVisitTime = lastVisitTime
        var tempLastRequestTime = lastFetchSuccessTime


        // This runs before the enable check, so when cancelIfActive leaves the old job inactive,
        // an enable call launches a fresh loop with newly read times and threshold.
        if (parameter.forceReset) {
            autoRefreshJob?.cancelIfActive()
            logv {
                "NFR:: ${Thread.currentThread().id}" +
                        " :: force reset if block job isActive : ${autoRefreshJob?.isActive}" +
                        "  "
            }
        }

        logv {
            "NFR:: ${Thread.currentThread().id}" +
                    " :: enable ${parameter.enable}" +
                    "  job isActive : ${autoRefreshJob?.isActive}"+
                    "  "
        }

        // Reports the job status once per session for feed source id -1
        if (-1.toLong() == feedSource.feedSourceId() && !networkSessionProps.enabled) {
            newsFeedTelemetry.trackFeedJobStatusTechEvent("FeedRefreshJobStatus",parameter.enable, autoRefreshJob?.isActive, feedSource.feedSourceId(),tempLastRequestTime, tempLastVisitTime,System.currentTimeMillis()-tempLastRequestTime)
            // Setting the flag keeps later calls from reporting again while this LogSettings
            // instance holds true.
            networkSessionProps.enabled = true
        }

        if (parameter.enable) {
            // An active job is left running with its original timestamps and threshold.
            if (autoRefreshJob == null || !autoRefreshJob!!.isActive) {
                // Tied to the caller's viewModelScope, so the loop also ends when that scope is
                // cancelled.
                autoRefreshJob = parameter.viewModelScope.launch {
                    while (true) {
                        // isFirstTimeVisit reads tempLastVisitTime, so when no visit was ever
                        // recorded (value 0) only the first pass skips initiatePreFetch.
                        val isFirstTimeVisit = tempLastVisitTime == 0L
                        // Computed before the delay, so on later passes it measures only the time
                        // since the previous trigger, not the wait that follows.
                        val shouldAutoRefreshScreen = System.currentTimeMillis() - tempLastVisitTime > newsFeedConfig.screenAutoRefreshThresholdInMs
                        val diffTime = System.currentTimeMillis() - tempLastRequestTime

                        // Wait only for the remainder of the threshold since the last request
                        val nextJobTriggerTime = if (diffTime < finalPreFetchTriggerThresholdInMs) {
                            // E.g. threshold 300000 ms and last request 120000 ms ago gives a
                            // 180000 ms wait; 400000 ms ago gives 0, triggering at once.
                            finalPreFetchTriggerThresholdInMs - diffTime
                        } else 0
                        logd {
                            "NFR:: ${Thread.currentThread().id} :: AutoRefreshEnableUseCase nextJobTriggerTime ${(nextJobTriggerTime / 1000)} Seconds, shouldAutoRefreshScreen: ${shouldAutoRefreshScreen}  finalPreFetchTriggerThresholdInMs $finalPreFetchTriggerThresholdInMs"
                        }
                        delay(nextJobTriggerTime)
                        // Resetting both to now makes every later pass wait a full threshold and
                        // makes isFirstTimeVisit false from the second pass on.
                        tempLastVisitTime = System.currentTimeMillis()
                        tempLastRequestTime = System.currentTimeMillis()

                        if (!isFirstTimeVisit) {
                            logd {
                                "NFR:: ${Thread.currentThread().id} :: lastFetchSuccessTime AutoRefreshEnableUseCase nextJobTriggerTime Triggered shouldAutoRefreshScreen ${shouldAutoRefreshScreen}"
                            }
                            parameter.initiatePreFetch(shouldAutoRefreshScreen)
                        }
                    }
                }
            }
        } else {
            logv { "NFR:: ${Thread.currentThread().id}" +
                    " :: cancelIfActive job isActive : ${autoRefreshJob?.isActive}"+
                    "  "
            }
            // The field keeps the cancelled job, and the next enable call launches a new loop once
            // this one is inactive.
            autoRefreshJob?.cancelIfActive()
        }
    }
}
