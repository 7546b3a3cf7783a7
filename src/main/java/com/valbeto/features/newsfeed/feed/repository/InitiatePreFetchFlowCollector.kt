/*
 * Turns each Result from a prefetch into a RefreshEventData and emits it to the wrapped downstream
 * collector. On success, it first records the current time as the feed source's last successful
 * fetch through the repository. It then picks a refresh state from the response's numeric state.
 * Failure and Loading map directly to refresh states, and CitySelectionIdle throws instead of
 * emitting.
 */
package com.valbeto.features.newsfeed.feed.repository

import androidx.paging.RefreshDataState
import androidx.paging.RefreshEventData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result
import app.result.CitySelectionIdle
import app.result.Loading
import app.result.Failure
import app.result.Success
import timber.log.Timber

/**
 * T is unconstrained, but emit casts every value to Result, so the upstream must emit Result
 * instances or the cast throws ClassCastException.
 */
class InitiatePreFetchFlowCollector<T>(
    private val downstream: FlowCollector<RefreshEventData>,
    private val repository: NewsFeedRepository,
    private val feedSource: FeedSource,
    private val shouldAutoRefreshScreen: Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Result<*>).apply {
            val refreshEventData = when (this) {
                is Success<*> -> {
                    Timber.d("lastFetchSuccessTime updateLastFetchSuccessTime")
                    // The timestamp is written before the state is examined, so a success that
                    // ends in NoUpdate still counts as a successful fetch.
                    repository.feedSourceVisitedTimeLocalDataSource.updateLastFetchSuccessTime(
                        feedSource.feedSourceId(),
                        feedSource.type(),
                        System.currentTimeMillis()
                    )
                    // 0: saved to DB, 2: kept in the transient store, otherwise nothing new
                    when ((data as PrefetchResponseData).state) {
                        // For example, a state of 0 with a resultCount of 12 emits Loaded carrying
                        // 12.
                        0 -> {
                            RefreshEventData(
                                RefreshDataState.Loaded,
                                (data as PrefetchResponseData).resultCount,
                            )
                        }

                        2 -> {
                            RefreshEventData(
                                RefreshDataState.Pending,
                                (data as PrefetchResponseData).resultCount,
                            )
                        }

                        else -> {
                            // Any state other than 0 or 2 lands here, including the 1 that
                            // InitiatePreFetchResource returns when the response has no more
                            // stories than the validated count.
                            RefreshEventData(
                                RefreshDataState.NoUpdate,
                                (data as PrefetchResponseData).resultCount
                            )
                        }
                    }
                }

                is Failure<*> -> {
                    // Only the exception is passed, with no count, unlike the success branches.
                    RefreshEventData(
                        RefreshDataState.Error(exception),
                    )
                }

                // Loading is matched as a single object, and the constructor's
                // shouldAutoRefreshScreen is forwarded unchanged into the Loading state.
                Loading -> {
                    RefreshEventData(
                        RefreshDataState.Loading(shouldAutoRefreshScreen),
                    )
                }

                is CitySelectionIdle<*> ->
                    // This can never happen as this fn is only called for refresh.
                    error("SuccessAndLoading state should not be there for Refresh")
            }
            // This line is reached only for the three mapped cases, because the CitySelectionIdle
            // branch throws first and the exception propagates out of the upstream collect.
            downstream.emit(refreshEventData)
        }
    }
}
