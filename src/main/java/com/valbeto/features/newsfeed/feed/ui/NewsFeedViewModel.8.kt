package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Listing
import app.ads2.AdEventTracker
import app.base.Event
import results.Success
import logging.LoggerHolder
import app.screen3.ScreenInfo
import jobs.JobCancelHelper
import com.valbeto.features.newsfeed.feedheader.domain.FeedHeaderRefreshHandler
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryOpenType
import com.valbeto.libraries.newscommonmodels.data.domain.CheckCategoryAlreadyOpenedUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshWidgetUseCaseWrapper
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsFeedViewModel(
) : ViewModel() {

    private val feedSource: FeedSource
    internal val newsFeedTelemetry: NewsFeedTelemetry
    private val adsTelemetry: AdEventTracker
    private val trendingTopicUseCase: TrendingTopicsUseCase
    private val checkCategorySameUseCase: CheckCategoryAlreadyOpenedUseCase

    // repo result for PAGING
    private val repoResult: Listing<FeedItem>

    internal val _newsFeedUiState = MutableLiveData<NewsFeedUiState>()

    // refresh handlers
    private val feedHeaderHandler: FeedHeaderRefreshHandler?
    private val autoRefreshWidgetJobsMap =
        HashMap<Long, AutoRefreshWidgetUseCaseWrapper>()

    private val _showCategorySnackBar = MutableLiveData<Event<String>>()

    // video feed screen open
    fun onViewMoreVideosClicked(position: Int) {
        viewModelScope.launch {
            val isOpen = openVideoFeed(position, null)
            // Telemetry positions are one-based, so item 0 is reported as 1. Nothing is tracked
            // when the video feed did not open.
            if (isOpen) newsFeedTelemetry.trackViewAllVideosClicked("Feed Video Thumbnail", position + 1)
        }
    }

    fun openCategoryOrWarn(
        position: Int,
        currentCatId: Long,
        newsFeedParsedDataModel: NewsFeedParsedDataModel
    ) {
        viewModelScope.launch {
            // The pill click is tracked before the check, so it is counted even when only a
            // snackbar follows.
            trackCategoryPillClicked(position, newsFeedParsedDataModel)
            val result = checkCategorySameUseCase(
                CheckCategoryAlreadyOpenedUseCase.Parameter(
                    currentCatId.toString(),
                    newsFeedParsedDataModel
                )
            )
            // A failed check does nothing: no snackbar and no navigation.
            if (result is Success) {
                when (val data = result.data) {
                    is CategoryOpenType.ShowSnackbar -> {
                        // Wrapped in an Event so the snackbar is shown once and not again after a
                        // configuration change.
                        _showCategorySnackBar.value = Event(data.categoryDisName)
                    }

                    else -> {
                        handleCategoryClicked(position, newsFeedParsedDataModel)
                    }
                }
            }
        }
    }

    // refreshes current feed
    fun refresh(isRefresh: Boolean) {
        repoResult.refresh()
        // Throws if the UI state was never set, so a first state must be posted before any
        // refresh. Loading is cleared straight after asking the listing to refresh, without
        // waiting for the result.
        _newsFeedUiState.value = _newsFeedUiState.value!!.copy(isLoading = false)
        // Header restart, pull-to-refresh analytics and persistent widget refresh run only for a
        // user refresh, not for a plain reload.
        if (isRefresh) {
            startHeaderRefresh(true)
            trackPullToRefreshDataAnalytics(0)
            refreshPersistentWidget(isRefresh)
        }
    }

    private var trendingTopicJob: Job? = null

    /**
     * Refreshes trending topics, cancelling a refresh that is still running.
     */
    fun refreshTrendingTopics() {
        if (!isTrendingTopicsEnabled()) return
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.instance.log(2, null, "NewsFeedViewModel refreshTrendingTopics called")
        }
        // Cancels the earlier collection first so two trending topic flows never write state at
        // the same time.
        trendingTopicJob?.cancel()
        trendingTopicJob = viewModelScope.launch {
            if (LoggerHolder.trees.isNotEmpty()) {
                LoggerHolder.instance.log(2, null, "NewsFeedViewModel refreshTrendingTopics")
            }
            trendingTopicUseCase(null)
                .collect(TrendingTopicsCollector(this@NewsFeedViewModel))
        }
    }


    // retry failed requests
    fun retry() {
        repoResult.retry()
        trackLoadingErrorRetriedEvent()
    }


    fun startAllAutoRefreshWidgetJobs() {
        if (autoRefreshWidgetJobsMap.isNotEmpty()) {
            if (LoggerHolder.trees.isNotEmpty()) {
                LoggerHolder.instance.log(
                    2,
                    null,
                    "startAllAutoRefreshJobs " + this@NewsFeedViewModel.loggableMessage(feedSource)
                )
            }
            // Replacing a value for an existing key does not change the map's structure, so
            // writing back while iterating keys is allowed.
            autoRefreshWidgetJobsMap.keys.forEach { key ->
                autoRefreshWidgetJobsMap[key]?.let { value ->
                    JobCancelHelper.cancel(value.currentJob)
                    autoRefreshWidgetJobsMap[key] =
                        value.copy(currentJob = viewModelScope.launch {
                            refreshWidgetJob(value, key, viewModel = this@NewsFeedViewModel)
                        })
                }
            }
        }
    }

    /**
     * Passing true for the first argument turns header refresh on, and the second forces it. The
     * call does nothing when there is no header handler.
     */
    fun startHeaderRefresh(isForced: Boolean) {
        viewModelScope.launch {
            feedHeaderHandler?.shouldRefresh?.invoke(true, isForced)
        }
    }

    fun stopAllAutoRefreshWidgetJobs() {
        if (autoRefreshWidgetJobsMap.isNotEmpty()) {
            if (LoggerHolder.trees.isNotEmpty()) {
                LoggerHolder.instance.log(
                    2,
                    null,
                    "stopAllAutoRefreshWidgetJobs " + this@NewsFeedViewModel.loggableMessage(feedSource)
                )
            }
            // Jobs are cancelled but the entries stay in the map, so a later start can relaunch
            // every widget from its stored wrapper.
            autoRefreshWidgetJobsMap.keys.forEach { key ->
                autoRefreshWidgetJobsMap[key]?.let { value ->
                    JobCancelHelper.cancel(value.currentJob)
                }
            }
        }
    }

    /**
     * Turns header refresh off; forcing has no meaning when stopping, so false is passed.
     */
    fun stopHeaderRefresh() {
        viewModelScope.launch {
            feedHeaderHandler?.shouldRefresh?.invoke(false, false)
        }
    }

    fun trackAdClicked(adUnitId: String, position: Int, screenInfo: ScreenInfo) {
        adsTelemetry.trackAdClicked(
            fragmentName = screenInfo.current,
            adUnitId = adUnitId,
            position = position + 1,
        )
    }

    fun trackAdImpression(adUnitId: String, position: Int, screenInfo: ScreenInfo) {
        adsTelemetry.trackAdImpression(
            fragmentName = screenInfo.current,
            adUnitId = adUnitId,
            position = position + 1,
        )
    }

    fun trackCategoryOpenEventOpenAsScreen() {
        // Only category feeds carry category info, so other feed sources send no open event.
        if (feedSource is FeedSource.Category) {
            newsFeedTelemetry.trackCategoryOpenEventOpenAsScreen(feedSource.categoryInfo)
        }
    }

    fun trackCategoryPillClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
    ) {
        newsFeedTelemetry.trackCategoryPillClicked(
            sourceName = newsFeedParsedDataModel.categoryName,
            categoryId = newsFeedParsedDataModel.categoryId,
            position = position,
            storyId = newsFeedParsedDataModel.storyId,
        )
    }
}
