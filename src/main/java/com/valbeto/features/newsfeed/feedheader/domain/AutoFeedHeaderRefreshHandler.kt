/*
 * Keeps the feed header refreshed for a category. execute starts a repeating refresh loop for the
 * home category, fires one rate-limited refresh for other categories, or stops the loop when
 * disabled. The loop runs in refreshJob: it calls the repository, then sleeps for a delay taken
 * from the result, and a success value of -1 ends polling until a forced call. refreshJob,
 * refreshDelay and shouldRefreshAgain are shared across calls, so each new loop cancels the
 * previous job before it launches.
 */
package com.valbeto.features.newsfeed.feedheader.domain

import com.valbeto.features.newsfeed.feedheader.data.FeedHeaderRepository
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobCancelHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.analytics.bridge.HttpErrorException
import app.core.RateLimiter
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.core.usecase.SuspendUseCase

class AutoFeedHeaderRefreshHandler(
    private val feedHeaderRepository: FeedHeaderRepository,
    private val rateLimiter: RateLimiter,
    val dispatcher: CoroutineDispatcher

) : SuspendUseCase<Param, Unit>(dispatcher) {
    /**
     * Holds the current polling loop. It is replaced on each start and cancelled by stopRefresh.
     */
    private var refreshJob: Job? = null
    /**
     * Wait between loop passes, in milliseconds. It is kept across loops, so a Loading or idle
     * result reuses the last value.
     */
    private var refreshDelay: Long = TimeUnit.MINUTES.toMillis(2)
    /**
     * Cleared when a success returns -1. Only a forced call sets it again, so an unforced start
     * afterwards exits at once.
     */
    private val shouldRefreshAgain = AtomicBoolean(true)

    private fun refresh(force: Boolean, catId: Long) {
        refreshJob?.let { JobCancelHelper.cancelJob(it) }
        if (force) {
            shouldRefreshAgain.set(true)
        }
        refreshJob = CoroutineScope(dispatcher).launch {
            while (true) {
                if (!shouldRefreshAgain.get()) {
                    break
                }
                // The first pass runs immediately; the delay only follows each repository call.
                when (val result = feedHeaderRepository.refresh(catId)) {
                    is Failure<*> -> {
                        when (result.exception) {
                            is HttpErrorException, is UnknownHostException -> {
                                // HTTP and unknown-host errors retry after one minute.
                                refreshDelay = TimeUnit.MINUTES.toMillis(1)
                                val logger = LoggerHolder.logger
                                // Priority 2 is verbose; only logged when a logger is installed
                                if (LoggerHolder.loggers.isNotEmpty()) {
                                    logger.log(2, null, "TimeUnit.MINUTES.toMillis $refreshDelay")
                                }
                            }
                            else -> {
                                // Any other failure hands the loop's own job to the cancel helper;
                                // the cancellable delay below is where the loop would then stop.
                                refreshJob?.let { JobCancelHelper.cancelJob(it) }
                            }
                        }
                    }
                    Loading, is CitySelectionIdle<*> -> {
                    }

                    is Success<Long> -> {
                        // The success value is the next wait, so 300000 waits five minutes. The
                        // value -1 stops polling, and delay returns at once for it.
                        refreshDelay = result.data
                        if (refreshDelay == -1L) {
                            shouldRefreshAgain.set(false)
                            refreshJob?.let { JobCancelHelper.cancelJob(it) }
                        }
                    }
                }
                delay(refreshDelay)
            }
        }

    }

    private fun refreshWithLimit(force: Boolean, parcel: CategoryInfoParcel) {
        // Unless forced, this refreshes at most once per ten-minute window under the
        // banner-widgets key, as the rate limiter decides.
        if (force || rateLimiter.shouldFetch(
                TimeUnit.MINUTES.toMillis(10),
                "banner-widgets"
            )
        ) {
            // One-shot and outside refreshJob, so stopRefresh does not cancel it; the result is
            // ignored.
            CoroutineScope(dispatcher).launch {
                feedHeaderRepository.refresh(parcel.catId)
            }
        }
    }

    private fun startRefresh(force: Boolean, parcel: CategoryInfoParcel) {
        refresh(force, parcel.catId)
    }

    private fun stopRefresh() {
        refreshJob?.let { JobCancelHelper.cancelJob(it) }
    }

    override suspend fun execute(param: Param) {
        val logger = LoggerHolder.logger
        // Priority 3 is debug; only logged when a logger is installed
        if (LoggerHolder.loggers.isNotEmpty()) {
            logger.log(3, null, "AutoFeedHeaderRefreshHandler: enabled ${param.enabled} isForce ${param.isForced}")
        }
        if (param.enabled) {
            if (param.categoryInfoParcel.isHome) {
                startRefresh(param.isForced, param.categoryInfoParcel)
            } else {
                refreshWithLimit(param.isForced, param.categoryInfoParcel)
            }
        } else {
            stopRefresh()
        }
    }
}
