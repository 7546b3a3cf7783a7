/*
 * Runs an endless refresh loop for one widget on the given dispatcher. It first waits out what is
 * left of the first-call window, then calls the subclass's refresh again and again, sleeping for
 * the interval each call returns. Subclasses supply only refresh. The loop stops only when its
 * coroutine is cancelled, which delay checks.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain

import android.util.Log
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import timber.log.Timber

abstract class AutoRefreshWidgetUseCase(
    coroutineDispatcher: CoroutineDispatcher,
) :
    SuspendUseCase<AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams, Unit>(coroutineDispatcher) {
    companion object {
        private const val MULTIPLIER_SECONDS_TO_MILLIS = 1_000L
        private const val INITIAL_MAX_DELAY_IN_MILLIS = 0L
        private const val MINIMUM_REFRESH_DELAY_IN_MILLIS = 15_000L
    }

    abstract suspend fun refresh(refreshKey: String, widgetId: Long): AutoRefreshData?

    override suspend fun execute(params: AutoRefreshWidgetUseCaseParams) {
        val (widgetId, maxDelay, lastVisibleTime, refreshKey) = params
        // The remaining wait is last refresh time plus max delay minus now. For example, a last
        // refresh at T with a 30 s max, checked at T+10 s, gives 20000 ms. A null last time makes
        // the value negative, so delay returns at once.
        val widgetTimeDiff = (lastVisibleTime ?: -1L) +
                (maxDelay?.times(MULTIPLIER_SECONDS_TO_MILLIS) ?: INITIAL_MAX_DELAY_IN_MILLIS) -
                System.currentTimeMillis()
        if (Timber.treeCount > 0) {
            Timber.log(
                Log.VERBOSE,
                null as Throwable?,
                "first refresh $widgetId widget with initial delay ${widgetTimeDiff / 1000} Sec",
            )
        }
        delay(widgetTimeDiff)
        var nextDelay: Long? = null
        while (true) {
            val data = refresh(refreshKey, widgetId)
            // Without new data the previous delay is kept, falling back to the minimum.
            nextDelay = data?.refreshTime?.times(MULTIPLIER_SECONDS_TO_MILLIS)
                ?: nextDelay
                ?: MINIMUM_REFRESH_DELAY_IN_MILLIS
            if (Timber.treeCount > 0) {
                Timber.log(
                    Log.VERBOSE,
                    null as Throwable?,
                    "refreshing next delay for $widgetId is ${data?.refreshTime} Sec, actual delay -> $nextDelay Ms ",
                )
            }
            delay(nextDelay)
        }
    }


    /**
     * The first wait is given in seconds and the last refresh time in milliseconds. The order of
     * the fields matters because execute destructures them by position.
     */
    data class AutoRefreshWidgetUseCaseParams(
        val widgetId: Long,
        val firstCallMaxRefreshDelayInSec: Long?,
        val lastRefreshTimeInMs: Long?,
        val refreshKey: String,
    )
}
