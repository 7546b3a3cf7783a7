package com.valbeto.features.newsfeed.feed.ui

import flow.NetworkConnectivityFlow

import app.facebook.FacebookSdkUtils

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.features2.FeatureResolver
import app.remoteconfig.PersistentWidgetKey
import app.screen3.ScreenInfo
import com.bumptech.glide.c
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.banner.utils.BannerTelemetry
import com.valbeto.features.newsfeed.banner.utils.WidgetTelemetry
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshElectionFacesWidgetUseCase
import com.valbeto.features.newsfeed.feed.telemetry.ElectionFacesWidgetTelemetry
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WidgetSeriesDeepLinkData
import com.valbeto.libraries.velsavex.model.VelsaVex
import com.valbeto.libraries.newscommonmodels.data.domain.NewsFeedShareModel
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ElectionFacesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SeriesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshWidgetUseCaseWrapper
import com.valbeto.libraries.newscommonmodels.grid.telemetry.FeedWidgetTelemetry
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import formatting.CategoryNameFormatter
import jobs.JobCancelHelper
import kotlinx.coroutines.launch
import navigation.Openable
import result.ResultState
import session.NewsFeedAppSessionProps
import share.WidgetShareHelper
import startup.StartupCheckpoint
import timber.log.Timber
import widgetprops.TabularChartWidgetProps

class NewsFeedViewModel(
    private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
    private val newsFeedTelemetry: NewsFeedTelemetry,
    private val newsShareUseCase: NewsShareUseCase,
    private val feedWidgetTelemetry: FeedWidgetTelemetry,
    private val openSubCategoryPageDeepLinkUseCase: OpenSubCategoryPageDeepLinkUseCase,
    private val bannerTelemetry: BannerTelemetry,
    private val autoRefreshElectionFacesWidgetUseCase: AutoRefreshElectionFacesWidgetUseCase,
    private val electionFacesWidgetTelemetry: ElectionFacesWidgetTelemetry,
    private val widgetTelemetry: WidgetTelemetry,
    private val tabularChartWidgetProps: TabularChartWidgetProps,
    val isConnected: NetworkConnectivityFlow
) : ViewModel() {

    private val feedSource: FeedSource

    /** Mutable live data to update the UI state of the news feed*/
    private val _newsFeedUiState: MutableLiveData<NewsFeedUiState> = MutableLiveData()

    /** Live data to notify the UI about navigation actions*/
    private val _navigationOpenableLiveData: MutableLiveData<Event> = MutableLiveData()

    val isPremiumLiveData: LiveData<ResultState>

    fun markStartupCheckpoints(checkpoint: StartupCheckpoint) {
        newsFeedTelemetry.markStartupTimeCheckpoints(checkpoint)
    }

    /**
     * Refresh jobs keyed by widget id, so a card shown again can find and control its existing
     * job.
     */
    private val autoRefreshWidgetJobsMap: HashMap<Long, AutoRefreshWidgetUseCaseWrapper> =
        hashMapOf()

    /** Tracks the click and opens the sub category page of the clicked series story*/
    fun handleSeriesStoryItemClicked(
        widgetPosition: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
        feedItem: SeriesFeedItem,
        itemPosition: Int
    ) {
        feedWidgetTelemetry.trackFeedWidgetClicked(
            feedItem.id,
            feedItem.data.category.displayName,
            widgetPosition,
            screenInfo.screenName,
            feedItem.type,
            "Widget Card",
            newsFeedParsedDataModel.storyId,
            newsFeedParsedDataModel.header.title,
            itemPosition
        )
        // The deep link is resolved off the click path. Navigation is posted only when the use
        // case yields a result, and a failed lookup is dropped without a message.
        viewModelScope.launch {
            val openable = FacebookSdkUtils.getDataOrNull(
                openSubCategoryPageDeepLinkUseCase.invoke(newsFeedParsedDataModel)
            ) as Openable?
            if (openable != null) {
                // postValue is used because this runs inside a coroutine. The other handlers set
                // the value directly from the caller's thread.
                _navigationOpenableLiveData.postValue(Event(openable))
            }
        }
    }

    fun handleSeriesViewAllClicked(
        widgetPosition: Int,
        feedItem: SeriesFeedItem,
        screenInfo: ScreenInfo,
        clickSource: String
    ) {
        feedWidgetTelemetry.trackFeedWidgetClicked(
            feedItem.id,
            feedItem.data.category.displayName,
            widgetPosition,
            screenInfo.screenName,
            feedItem.type,
            clickSource
        )
        // Navigation is wrapped in an Event so an observer consumes it once and a configuration
        // change does not replay it.
        _navigationOpenableLiveData.value = Event(
            c.n(
                WidgetSeriesDeepLinkData(
                    feedItem.id.toString(),
                    feedItem.data.category.displayName,
                    CategoryNameFormatter.format(feedItem.data.category.nameEn),
                    screenInfo.screenName
                )
            )
        )
    }

    fun handleSeriesWidgetScrolled(
        widgetPosition: Int,
        feedItem: SeriesFeedItem,
        scrolledPosition: Int,
        screenInfo: ScreenInfo
    ) {
        // The session props decide whether this widget id was already reported, so scroll events
        // are not sent again for the same widget.
        if (newsFeedAppSessionProps.shouldTrackWidgetScrolled(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetScrolled(
                feedItem.id,
                feedItem.data.category.displayName,
                widgetPosition,
                screenInfo.screenName,
                feedItem.type,
                feedItem.data.widgetData.size.toString(),
                feedItem.data.widgetData.map { it.storyId },
                scrolledPosition
            )
        }
    }

    fun handleSeriesWidgetShown(widgetPosition: Int, feedItem: SeriesFeedItem, screenInfo: ScreenInfo) {
        // Shown events are sent only when the session props allow it for this widget id, keeping
        // repeated bindings from reporting twice.
        if (newsFeedAppSessionProps.shouldTrackWidgetShown(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetShown(
                feedItem.id,
                feedItem.data.category.displayName,
                widgetPosition,
                screenInfo.screenName,
                feedItem.type,
                feedItem.data.widgetData.size.toString(),
                feedItem.data.widgetData.map { it.storyId }
            )
        }
    }

    fun handleShareIconClicked(newsFeedParsedDataModel: NewsFeedParsedDataModel, directShare: Boolean) {
        val data = _newsFeedUiState
        val value = data.value
        // Throws if no UI state has been set yet, since the `!!` turns an empty LiveData into a
        // NullPointerException. The share event rides on a copy of the current state, so the other
        // fields are kept.
        data.value = value!!.copy(
            shareEvent = Event(newsShareUseCase.invoke(NewsFeedShareModel(newsFeedParsedDataModel, directShare)))
        )
    }

    fun handleWidgetShareIconClicked(
        context: Context,
        screenInfo: ScreenInfo,
        shareUrl: String?,
        widgetId: String,
        shareTitle: String?,
        shareSource: String?
    ) {
        // A null share URL shares nothing.
        shareUrl?.let {
            viewModelScope.launch {
                WidgetShareHelper.shareWidget(context, it, screenInfo, widgetId, shareSource, shareTitle)
            }
        }
    }

    /** The persistent widget is shown on the home feed only when it is enabled remotely*/
    fun isPersistentWidgetEnabled(): Boolean {
        // Copied to a local so the smart cast to FeedSource.Category holds for the categoryInfo
        // access.
        val feedSource = this.feedSource
        // Both checks read the same remote flag with opposite values. On the home feed exactly one
        // of the persistent widget and trending topics is enabled, and off the home feed neither
        // is.
        return feedSource is FeedSource.Category && feedSource.categoryInfo.isHome &&
            FeatureResolver.resolve(PersistentWidgetKey) as Boolean
    }

    /** Trending topics replace the persistent widget on the home feed*/
    fun isTrendingTopicsEnabled(): Boolean {
        val feedSource = this.feedSource
        return feedSource is FeedSource.Category && feedSource.categoryInfo.isHome &&
            !(FeatureResolver.resolve(PersistentWidgetKey) as Boolean)
    }

    fun onBannerClicked(banner: Banner) {
        bannerTelemetry.sendBannerPromptClicked(banner.trackingEvent)
        // The banner is dismissed before navigating, so it does not come back when the user
        // returns.
        if (banner.dismissOnClick) {
            dismissBanner(banner.id)
        }
        navigateToCategory(banner)
    }

    fun onBannerShown(banner: Banner) {
        bannerTelemetry.sendBannerPromptShownOnce(banner.trackingEvent)
    }

    /**
     * Every auto-refresh job still in the map is cancelled before the map is emptied. Without this
     * they would outlive the ViewModel.
     */
    public override fun onCleared() {
        autoRefreshWidgetJobsMap.forEach {
            JobCancelHelper.cancel(it.value.currentJob)
        }
        autoRefreshWidgetJobsMap.clear()
        super.onCleared()
    }

    fun onElectionFacesAllItemClicked(widgetPosition: Int, feedItem: ElectionFacesFeedItem, screenInfo: ScreenInfo) {
        _navigationOpenableLiveData.value = Event(
            c.n(WebFullDeepLinkData(feedItem.data.ctaUrl, screenInfo.screenName, null))
        )
        electionFacesWidgetTelemetry.trackFeedWidgetClicked(
            widgetPosition,
            feedItem.data.widgetMeta.id,
            "See All",
            "See All",
            0
        )
    }

    fun onElectionFacesCardGone(widgetPosition: Int, widgetId: Long) {
        // The log message is built only when a Timber tree is planted, so nothing is formatted
        // when logging is off.
        if (Timber.treeCount > 0) {
            Timber.tag("Election-Faces")
            Timber.v("onElectionFacesCardGone -> $widgetPosition,  widgetId-> $widgetId, ${loggableMessage(feedSource)}")
        }
        // Stops this widget's refresh job once its card leaves the screen, so refreshing runs only
        // while the card is visible.
        stopAutoRefreshWidgetJob(widgetId)
    }

    fun onElectionFacesCardShown(widgetPosition: Int, widgetData: AutoRefreshWidgetData) {
        if (Timber.treeCount > 0) {
            Timber.tag("Election-Faces")
            Timber.v(
                "onElectionFacesCardShown position -> $widgetPosition,  widgetId-> ${widgetData.widgetId}, " +
                    loggableMessage(feedSource)
            )
        }
        // The refresh is keyed by widget id. The first call may wait up to
        // firstCallMaxRefreshDelayInSec, measured from lastRefreshTimeInMs.
        startAutoRefreshWidgetJob(
            autoRefreshElectionFacesWidgetUseCase,
            AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams(
                widgetData.widgetId,
                widgetData.firstCallMaxRefreshDelayInSec,
                widgetData.lastRefreshTimeInMs,
                widgetData.refreshKey
            )
        )
        // The refresh job starts on every show, but the shown event is still sent only once per
        // widget id as decided by the session props.
        if (newsFeedAppSessionProps.shouldTrackWidgetShown(widgetData.widgetId)) {
            electionFacesWidgetTelemetry.trackFeedWidgetShown(widgetPosition, widgetData.widgetId)
        }
    }

    fun onElectionFacesItemClicked(
        widgetPosition: Int,
        feedItem: ElectionFacesFeedItem,
        screenInfo: ScreenInfo,
        cardPosition: Int
    ) {
        // Returns with no navigation or telemetry when the widget has no big-faces data or
        // cardPosition is outside the candidate list.
        val candidate = feedItem.bigFacesData?.candidates?.getOrNull(cardPosition) ?: return
        if (Timber.treeCount > 0) {
            Timber.tag("Election-Faces")
            Timber.d(
                "onElectionFacesItemClicked CardPos -> $cardPosition,  widgetId-> ${feedItem.data.widgetMeta.id}, " +
                    loggableMessage(feedSource)
            )
        }
        _navigationOpenableLiveData.value = Event(
            c.n(WebFullDeepLinkData(candidate.ctaUrl, screenInfo.screenName, null))
        )
        electionFacesWidgetTelemetry.trackFeedWidgetClicked(
            widgetPosition,
            feedItem.data.widgetMeta.id,
            candidate.engName,
            candidate.constituencyEngDisplayName,
            cardPosition + 1
        )
    }

    fun onFeedWidgetItemClicked(widgetId: String, itemId: String?, itemTitle: String?, itemType: String?) {
        widgetTelemetry.trackWidgetItemClicked(widgetId, itemId, itemTitle, itemType)
    }

    /** Tracks the widget shown event only once*/
    fun onFeedWidgetShown(widgetId: String, widgetName: String?) {
        // The flag lives on the shared tabularChartWidgetProps and not on a per-widget key. After
        // any widget sets it, later widgets are never reported.
        if (!tabularChartWidgetProps.widgetShownTracked) {
            widgetTelemetry.trackWidgetShownOnce(widgetId, widgetName)
            tabularChartWidgetProps.widgetShownTracked = true
        }
    }

    fun onGenericFeedCardClicked(card: VelsaVex, source: String?, clickType: String?, position: Int) {
        // A missing click type is reported as "Click".
        newsFeedTelemetry.trackFeedVelsaVexClicked(card.id, source, clickType ?: "Click", position)
    }
}
