package com.valbeto.features.newsfeed.feed.ui

import logging.Logger
import jobs.JobCancelHelper
import session.NewsFeedAppSessionProps
import widgets.TabularChartWidgetProps
import loadstate.ErrorState
import loadstate.NetworkState
import loadstate.RefreshState
import app.base.Event
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import app.type.TypeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AutoRefreshViewModelEventHandler
import androidx.paging.PagedList
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import com.valbeto.features.newsfeed.banner.utils.BannerTelemetry
import com.valbeto.features.newsfeed.feed.domain.ShuffleNewsFeedUseCase
import com.valbeto.features.newsfeed.persistentwidget.ShufflePersistentWidgetRingsUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshWidgetUseCaseWrapper
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetUseCase
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import java.util.HashMap

internal class NewsFeedViewModel(
    savedStateHandle: SavedStateHandle,
    @get:VisibleForTesting internal val newsFeedTelemetry: NewsFeedTelemetry,
    private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
    private val bannerTelemetry: BannerTelemetry,
    private val tabularChartWidgetProps: TabularChartWidgetProps,
    private val shuffleNewsFeedUseCase: ShuffleNewsFeedUseCase,
    private val persistentWidgetUseCase: PersistentWidgetUseCase,
    private val shufflePersistentWidgetRingsUseCase: ShufflePersistentWidgetRingsUseCase,
) : ViewModel() {

    /**
     * Passes isPersistentWidgetEnabled as a function reference, so the check is made when it is
     * called rather than fixed once at construction.
     */
    private val feedDataComponents = InitialStateComponents(savedStateHandle, ::isPersistentWidgetEnabled)

    /**
     * Construction fails with IllegalStateException when the saved state yields no feedSource, so
     * every later telemetry and log call can use it without a null check.
     */
    val feedSource = checkNotNull(feedDataComponents.feedSource)
    val networkState: LiveData<NetworkState> = feedDataComponents.networkState
    val posts: LiveData<PagedList<FeedItem>> = feedDataComponents.posts
    val refreshState: LiveData<RefreshState> = feedDataComponents.refreshState
    val hasBookmarkFtueDisplayedLiveData: LiveData<Event<Any?>> = feedDataComponents.hasBookmarkFtueDisplayedLiveData
    private val autoRefresh: AutoRefreshViewModelEventHandler = feedDataComponents.autoRefresh
    val tabChangeRequestLiveData: LiveData<Event<Any?>> = feedDataComponents.tabChangeRequestLiveData
    val newsFeedUiState: LiveData<NewsFeedUiState> = feedDataComponents.feedSideEffect
    val navigationOpenableLiveData: LiveData<Event<Any?>> = feedDataComponents.navigationOpenableLiveData
    val navigationIntentLiveData: LiveData<Event<Any?>> = feedDataComponents.navigationIntentLiveData
    val navigationHyperlinkLiveData: LiveData<Event<Any?>> = feedDataComponents.navigationHyperlinkLiveData

    // Banner LiveData - initialized once
    private val _bannerLiveData = createBannerLiveData(viewModelScope)
    val bannerLiveData: LiveData<Banner> = _bannerLiveData

    private val _widgetLiveData = MutableLiveData<TypeProvider?>()
    val widgetLiveData: LiveData<TypeProvider?> = _widgetLiveData

    private val _notificationBannerPromptLiveData = MutableLiveData<NotificationBannerPrompt>()
    val notificationBannerPromptLiveData: LiveData<NotificationBannerPrompt> = _notificationBannerPromptLiveData

    private val autoRefreshWidgetJobsMap = HashMap<Long, AutoRefreshWidgetUseCaseWrapper>()

    val catDisplayName = feedDataComponents.catDisplayName

    val trendingTopicsResult: LiveData<TrendingTopicWidgetData> = feedDataComponents.trendingTopicsResult
    val persistentWidgetResult: LiveData<PersistentWidgetData> = feedDataComponents.persistentWidgetResult

    private val _persistentWidgetScrollToLeft = MutableStateFlow<Event<Any?>>(Event(null))
    val persistentWidgetScrollToLeft: StateFlow<Event<Any?>> = _persistentWidgetScrollToLeft

    val showCategorySnackBar = feedDataComponents.showCategorySnackBar

    private var persistentWidgetJob: Job? = null
    /**
     * Cancels any earlier persistent-widget collection before starting a new one, so only one flow
     * writes persistentWidgetResult at a time. Returns at once while the widget is disabled,
     * leaving the current result untouched.
     */
    private fun refreshPersistentWidget(forceReset: Boolean) {
        if (!isPersistentWidgetEnabled()) return

        Logger.d { "NewsFeedViewModel persistent widget called" }
        persistentWidgetJob?.cancel()

        persistentWidgetJob = viewModelScope.launch {
            Logger.d { "NewsFeedViewModel persistent widget" }

            // A pending session reset is consumed here, together with an explicit reset request
            val shouldReset = forceReset || newsFeedAppSessionProps.persistentWidgetReset
            // The session flag is cleared before the use case runs, so a pending reset is applied
            // by one refresh only; later calls reset only when forceReset is true.
            newsFeedAppSessionProps.persistentWidgetReset = false
            if (shouldReset) {
                // Asks the view to scroll the widget back to its start whenever this refresh
                // resets it. A new Event is set each time, so two resets in a row still emit.
                _persistentWidgetScrollToLeft.value = Event(true)
            }
            persistentWidgetUseCase(shouldReset)
                .collect { persistentWidgetData ->
                    (persistentWidgetResult as MutableLiveData<PersistentWidgetData>).value = persistentWidgetData
                }
        }
    }

    // Public methods

    fun dismissGenericFeedCard(postId: Long, velsaVexFeedItem: VelsaVexFeedItem, broadcastId: String?, categoryId: Int) {
        viewModelScope.launch {
            dismissGenericFeedCardWork(postId, velsaVexFeedItem, broadcastId, categoryId)
        }

    }

    fun closeHideBanner(bannerId: String, trackingEvent: String) {
        bannerTelemetry.sendBannerPromptDismissed(trackingEvent)
        dismissBanner(bannerId)
    }

    fun enableAutoRefresh(enable: Boolean, forceReset: Boolean) {
        viewModelScope.launch {
            autoRefresh.enableRefresh(enable, forceReset)
        }
    }

    private fun removeNotificationBannerPromptWhenClicked() {
        _notificationBannerPromptLiveData.value = NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
    }

    private fun shuffleNewsFeed() {
        // Shuffling runs only while the remote config key deprioritizeContentEnable resolves to
        // true; otherwise this call does nothing.
        if (FeatureResolver.resolveBoolean(AppConfigKey.deprioritizeContentEnable)) {
            viewModelScope.launch {
                shuffleNewsFeedUseCase(Unit)
            }
        }
    }

    private fun shufflePersistentWidgetRings() {
        viewModelScope.launch {
            shufflePersistentWidgetRingsUseCase(Unit)
        }
    }

    fun getWidgetProps() = tabularChartWidgetProps

    /**
     * Keeps at most one refresh loop per widgetId: an earlier loop for the same id is cancelled
     * first, and its map entry is then replaced by the new wrapper.
     */
    private fun startAutoRefreshWidgetJob(
        autoRefreshWidgetUseCase: AutoRefreshWidgetUseCase,
        parameters: AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams,
    ) {
        Logger.d { "startAutoRefreshWidgetJob widgetId -> ${parameters.widgetId}, ${loggableMessage(feedSource)}" }
        val wrapper = autoRefreshWidgetJobsMap[parameters.widgetId]
        JobCancelHelper.cancelJob(wrapper?.currentJob)

        // Re-runs the widget use case periodically until the job is cancelled
        val refreshWidgetJob = viewModelScope.launch {
            // Waits before every call, so the first refresh runs afterInSeconds after start, not
            // at once. With afterInSeconds = 30 the use case runs at 30s, 60s, 90s and so on until
            // the job is cancelled or viewModelScope ends.
            while (true) {
                Logger.d { "refreshWidgetJob ${parameters.afterInSeconds} seconds," +
                        " ${loggableMessage(feedSource)}" }
                delay(parameters.afterInSeconds.seconds)
                autoRefreshWidgetUseCase(parameters)
            }
        }
        autoRefreshWidgetJobsMap[parameters.widgetId] =
            AutoRefreshWidgetUseCaseWrapper(autoRefreshWidgetUseCase, parameters, refreshWidgetJob)
    }

    /**
     * Removes the entry as well as cancelling it, so a later start for the same widgetId begins
     * from an empty slot. Calling this for an id with no running job does nothing.
     */
    private fun stopAutoRefreshWidgetJob(widgetId: Long) {
        Logger.d { "endAutoRefreshJWidgetJob widgetId -> $widgetId, ${loggableMessage(feedSource)}" }
        val wrapper = autoRefreshWidgetJobsMap.remove(widgetId)
        JobCancelHelper.cancelJob(wrapper?.currentJob)
    }

    fun flushStartupMetrics() {
        // The flag lives in the session props, not in this ViewModel, so startup metrics are
        // flushed once per session even when several feed screens call this.
        if (newsFeedAppSessionProps.startupMetricsFlushed.not()) {
            newsFeedTelemetry.flushStartupMetric()
            newsFeedAppSessionProps.startupMetricsFlushed = true
        }
    }

    /**
     * A throwable without a message, or no throwable at all, is sent as "_" so the event always
     * carries a non-null error message.
     */
    internal fun trackLoadingErrorEvent(errorState: ErrorState) {
        newsFeedTelemetry.trackLoadingErrorEvent(
            errorMessage = errorState.throwable?.message ?: "_",
            contentId = getContentId(feedSource),
        )
    }

    private fun trackLoadingErrorRetriedEvent() {
        newsFeedTelemetry.trackLoadingErrorRetriedEvent(
            contentId = getContentId(feedSource),
        )
    }

    private fun trackPullToRefreshDataAnalytics(newItemsCount: Int) {
        newsFeedTelemetry.trackFeedRefreshedEvent(
            feedRefreshMode = "Pull to Refresh",
            itemsFetched = newItemsCount
        )
    }

    internal fun trackRefreshButtonDataAnalytics(newItemsCount: Int) {
        newsFeedTelemetry.trackFeedRefreshedEvent(
            feedRefreshMode = "Refresh Button",
            itemsFetched = newItemsCount
        )
    }

}
