/*
 * Backs one paged news feed screen whose content comes from a FeedSource, either a category or a
 * trending topic. At construction it builds a paging Listing from the feed use case and exposes
 * its pages, refresh state and network state as LiveData, next to LiveData and StateFlow outputs
 * for banners, widgets, prompts, trending topics, the persistent widget and one-shot navigation
 * events. The init block starts coroutines in viewModelScope that load banners, widgets and
 * prompts and collect auto refresh, network and widget flows. UI callbacks send telemetry and emit
 * Event values or copies of NewsFeedUiState. Auto refresh widget jobs live in a map keyed by
 * widget id, and NewsFeedAppSessionProps holds session flags that limit shown events and one-time
 * actions.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.registry3.toDeepLink
import logging.logv
import logging.logd
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.AutoRefreshViewModelEventHandler
import androidx.paging.Listing
import androidx.paging.PagedList
import app.ads2.AdEventTracker
import app.cache.BookmarkStoryUseCase
import chart.TabularChartWidgetProps
import app.base.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.ConnectivityHolder
import app.result.unwrapOrNull
import session.NewsFeedAppSessionProps
import app.result.LoadingState
import app.result.NetworkState
import app.result.RefreshState
import app.result.Result
import app.subscription4.ObserveSubscriptionEntityUseCase
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import app.widget2.GetWidgetInfoUseCase
import app.type.TypeProvider
import com.valbeto.features.newsfeed.NewsFeedConfig
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.banner.domain.BannerUseCase
import com.valbeto.features.newsfeed.banner.domain.CloseBannerUseCase
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPromptUseCase
import com.valbeto.features.newsfeed.banner.utils.BannerTelemetry
import com.valbeto.features.newsfeed.banner.utils.WidgetTelemetry
import com.valbeto.features.newsfeed.categoires.domain.FeedSourceLastTimeUpdateUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshCricketWidgetUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshElectionFacesWidgetUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshMarketWatchUseCase
import com.valbeto.features.newsfeed.feed.domain.GenericFeedCardDismissUseCase
import com.valbeto.features.newsfeed.feed.domain.GetDisplayCategoryNameUseCase
import com.valbeto.features.newsfeed.feed.domain.NewsFeedAutoRefreshUseCase
import com.valbeto.features.newsfeed.feed.domain.NewsFeedAutoRefreshUseCaseData
import com.valbeto.features.newsfeed.feed.domain.NewsFeedHomeDeepLinkUseCase
import com.valbeto.features.newsfeed.feed.domain.NewsFeedUseCase
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase
import com.valbeto.features.newsfeed.feed.domain.ShuffleNewsFeedUseCase
import com.valbeto.features.newsfeed.feed.telemetry.ElectionFacesWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.IconsWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.MarketWatchWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.ScoreWidgetTelemetry
import com.valbeto.features.newsfeed.feedheader.domain.FeedHeaderRefreshHandler
import com.valbeto.features.newsfeed.feedheader.domain.FeedHeaderRefreshUseCase
import com.valbeto.features.newsfeed.persistentwidget.ShufflePersistentWidgetRingsUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.CheckCategoryAlreadyOpenedUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.VideoStoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshWidgetUseCaseWrapper
import com.valbeto.libraries.newscommonmodels.grid.telemetry.FeedWidgetTelemetry
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetRingClickedUseCase
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetUseCase
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import java.util.HashMap
import kotlinx.coroutines.Job
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import android.content.Intent
import android.os.Build
import app.image2.ImageSize
import logging.LoggerHolder
import app.registry3.Hyperlink
import app.registry3.DeepLinkResult
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.domain.ActionType
import com.valbeto.libraries.actions.data.NotificationPermissionDeepLinkData
import com.valbeto.libraries.actions.data.PhoneNotificationSettingsDeepLinkData
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import com.valbeto.libraries.newscommonmodels.ktx.toContentTelemetryData
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.Logger
import jobs.JobCancelHelper
import app.result.ErrorState
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import app.cache.BookmarkRequest
import app.cache.BookmarkResult
import app.model3.SessionBase as DeepLinkData
import app.result.Failure
import ftue.FtueState
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.feed.repository.toFeedCategory
import com.valbeto.libraries.actions.data.ImageStoryByWidgetIdDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.PodcastMiniDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models.ImageStoryGalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import app.facebook.FacebookSdkUtils
import app.remoteconfig.PersistentWidgetKey
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WidgetSeriesDeepLinkData
import com.valbeto.libraries.velsavex.model.VelsaVex
import com.valbeto.libraries.newscommonmodels.data.domain.NewsFeedShareModel
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ElectionFacesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SeriesFeedItem
import formatting.CategoryNameFormatter
import share.WidgetShareHelper
import startup.StartupCheckpoint
import timber.log.Timber
import android.net.Uri
import analytics.ArticleMetadata
import app.config.keys.RemoteConfigKeys
import app.image2.ImageSizes
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinks
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.libraries.actions.data.NewsTrendingTopicDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryOpenType
import com.valbeto.libraries.newscommonmodels.data.domain.ShareContent
import com.valbeto.features.newsfeed.categoires.ui.models.FeedSourceLastVisit
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.createEvent

/**
 * Constructor parameters without val are used only while properties are initialised or in init.
 * The rest stay as fields that later callbacks reach. Internal fields can be read by code in this
 * module that receives this view model.
 */
class NewsFeedViewModel(
  private val appContext: Context,
  newsFeedUseCase: NewsFeedUseCase,
  newsFeedAutoRefreshUseCase: NewsFeedAutoRefreshUseCase,
  private val newsShareUseCase: NewsShareUseCase,
  newsFeedConfig: NewsFeedConfig,
  internal val feedSource: FeedSource,
  private val feedSourceLastTimeUpdateUseCase: FeedSourceLastTimeUpdateUseCase,
  internal val openNewsDetailUseCase: OpenNewsDetailUseCase,
  internal val categoryDeepLinkUseCase: CategoryDeepLinkUseCase,
  private val newsFeedHomeDeepLinkUseCase: NewsFeedHomeDeepLinkUseCase,
  private val videoStoryDeepLinkUseCase: VideoStoryDeepLinkUseCase,
  internal val newsFeedTelemetry: NewsFeedTelemetry,
  private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
  bannerUseCase: BannerUseCase,
  widgetUseCase: GetWidgetInfoUseCase,
  notificationBannerPromptUseCase: NotificationBannerPromptUseCase,
  feedHeaderRefreshUseCase: FeedHeaderRefreshUseCase,
  private val closeBannerUseCase: CloseBannerUseCase,
  private val bannerTelemetry: BannerTelemetry,
  internal val genericFeedCardDismissUseCase: GenericFeedCardDismissUseCase,
  private val widgetTelemetry: WidgetTelemetry,
  private val tabularChartWidgetProps: TabularChartWidgetProps,
  private val bookmarkUseCase: BookmarkStoryUseCase,
  private val bookmarkTelemetry: BookmarkTelemetry,
  private val setBookmarkProfileFtueStateUseCase: SetBookmarkProfileFtueStateUseCase,
  internal val mediaPreviewDeepLinkUseCase: MediaPreviewDeepLinkUseCase,
  private val isPremiumActiveUserDataFlowUseCase: ObserveSubscriptionEntityUseCase,
  private val shuffleNewsFeedUseCase: ShuffleNewsFeedUseCase,
  private val feedWidgetTelemetry: FeedWidgetTelemetry,
  private val openSubCategoryPageDeepLinkUseCase: OpenSubCategoryPageDeepLinkUseCase,
  private val notificationBannerPromptRepository: NotificationBannerPromptRepository,
  private val adsTelemetry: AdEventTracker,
  private val autoRefreshCricketWidgetUseCase: AutoRefreshCricketWidgetUseCase,
  private val autoRefreshElectionFacesWidgetUseCase: AutoRefreshElectionFacesWidgetUseCase,
  private val autoRefreshMarketWatchUseCase: AutoRefreshMarketWatchUseCase,
  private val scoreWidgetTelemetry: ScoreWidgetTelemetry,
  private val getDisplayCategoryNameUseCase: GetDisplayCategoryNameUseCase,
  private val electionFacesWidgetTelemetry: ElectionFacesWidgetTelemetry,
  private val marketWatchWidgetTelemetry: MarketWatchWidgetTelemetry,
  private val iconsWidgetTelemetry: IconsWidgetTelemetry,
  private val trendingTopicUseCase: TrendingTopicsUseCase,
  private val persistentWidgetUseCase: PersistentWidgetUseCase,
  internal val persistentWidgetRingClickedUseCase: PersistentWidgetRingClickedUseCase,
  private val shufflePersistentWidgetRingsUseCase: ShufflePersistentWidgetRingsUseCase,
  private val checkCategorySameUseCase: CheckCategoryAlreadyOpenedUseCase,
  private val connectivityObserver: ConnectivityHolder,
) : ViewModel() {

  // Built once per view model and tied to viewModelScope, so its paging work ends when the scope
  // is cancelled on clear. Its pagedList, refreshState, networkState and initialNetworkState feed
  // the outputs below, and refresh() and retry() call straight into it.
  private val repoResult: Listing<FeedItem> = newsFeedUseCase(
    newsFeedConfig.pageSize,
    feedSource,
    viewModelScope,
  )

  // Internal so that helpers in this module that receive this view model, such as the network
  // state collector started in init, can write it. Screens observe only the read-only
  // networkState.
  internal val _networkState = MutableLiveData<NetworkState>()
  val networkState: LiveData<NetworkState> = _networkState

  // asLiveData collects the paged flow in the view model's coroutine context, and only while the
  // LiveData has active observers.
  val posts: LiveData<PagedList<FeedItem>> =
    repoResult.pagedList.asLiveData(viewModelScope.coroutineContext)

  // The onEach side effect runs only while this LiveData is observed, because the flow is
  // collected only then. Each LoadingState emission therefore starts a trending topics reload,
  // which refreshTrendingTopics ignores when trending topics are disabled.
  val refreshState: LiveData<RefreshState> =
    repoResult.refreshState
      .onEach {
        if (it.state is LoadingState) refreshTrendingTopics()
      }
      .asLiveData(viewModelScope.coroutineContext)

  // Holds a one-shot flag about the bookmark first-time hint. It is internal so that module
  // helpers given this view model can post to it.
  internal val _hasBookmarkFtueDisplayedLiveData = MutableLiveData<Event<Boolean>>()
  val hasBookmarkFtueDisplayedLiveData: LiveData<Event<Boolean>> =
    _hasBookmarkFtueDisplayedLiveData

  // Created with the feed source and viewModelScope. Init collects its autoRefreshState for the
  // whole life of the view model, and enableAutoRefresh and updateAutoRefreshData drive it.
  private val autoRefresh: AutoRefreshViewModelEventHandler =
    newsFeedAutoRefreshUseCase(NewsFeedAutoRefreshUseCaseData(feedSource, viewModelScope))

  // handleSectionHeaderClick writes it with the target feed category and the header's parent
  // category id.
  internal val _tabChangeRequestLiveData = MutableLiveData<Event<TabChangeRequestData>>()
  val tabChangeRequestLiveData: LiveData<Event<TabChangeRequestData>> = _tabChangeRequestLiveData

  // Seeded with a default state, so its value is non-null before any write. refresh and
  // handleShareIconClicked rely on that through !!, while the other writers copy through ?. or
  // return early on null.
  internal val _newsFeedUiState: MutableLiveData<NewsFeedUiState> =
    MutableLiveData(NewsFeedUiState())

  val newsFeedUiState: LiveData<NewsFeedUiState> = _newsFeedUiState

  // The three navigation outputs split results by kind: resolved deep links, raw Intents and
  // hyperlinks. Wrapping each in Event lets an observer take a value once, even after
  // configuration changes.
  internal val _navigationOpenableLiveData = MutableLiveData<Event<DeepLinkResult>>()
  val navigationOpenableLiveData: LiveData<Event<DeepLinkResult>> = _navigationOpenableLiveData

  internal val _navigationIntentLiveData = MutableLiveData<Event<Intent>>()
  val navigationIntentLiveData: LiveData<Event<Intent>> = _navigationIntentLiveData

  internal val _navigationHyperlinkLiveData = MutableLiveData<Event<Hyperlink>>()
  val navigationHyperlinkLiveData: LiveData<Event<Hyperlink>> = _navigationHyperlinkLiveData

  // Only the banner loader started in init, for category feeds, receives this view model to fill
  // it.
  internal val _bannerLiveData = MutableLiveData<Banner>()
  val bannerLiveData: LiveData<Banner> = _bannerLiveData

  // The widget loader started in init fills it, and only for the home category.
  internal val _widgetLiveData = MutableLiveData<TypeProvider>()
  val widgetLiveData: LiveData<TypeProvider> = _widgetLiveData

  // Filled by the prompt loader for the home category. removeNotificationBannerPromptWhenClicked
  // replaces the prompt with the NO_NOTIFICATION_BANNER_PROMPT sentinel once it is clicked.
  internal val _notificationBannerPromptLiveData = MutableLiveData<NotificationBannerPrompt>()
  val notificationBannerPromptLiveData: LiveData<NotificationBannerPrompt> =
    _notificationBannerPromptLiveData

  // distinctUntilChanged passes a subscription entity on only when it differs, by equals, from the
  // last one delivered. Repeated identical emissions from the use case therefore cause no rebinds.
  val isPremiumLiveData: LiveData<SubscriptionStatusEntity> = isPremiumActiveUserDataFlowUseCase(
    Unit,
  ).asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

  // Only category feeds get a header refresh handler, and a failed use case result becomes null
  // through unwrapOrNull. When the handler is null, startHeaderRefresh and stopHeaderRefresh
  // launch a coroutine that does nothing.
  private val feedHeaderHandler: FeedHeaderRefreshHandler? = when (feedSource) {
    is FeedSource.Category ->
      feedHeaderRefreshUseCase(feedSource.categoryInfo).unwrapOrNull()

    is FeedSource.TrendingTopics -> null
  }

  // Holds at most one wrapper per widget id. startAutoRefreshWidgetJob replaces the entry and
  // stopAutoRefreshWidgetJob removes it. stopAllAutoRefreshWidgetJobs cancels the jobs but keeps
  // the entries so startAllAutoRefreshWidgetJobs can relaunch them. onCleared cancels and empties
  // the map.
  private val autoRefreshWidgetJobsMap = HashMap<Long, AutoRefreshWidgetUseCaseWrapper>()
  // updateCategoryDisplayName fills it, only for category feeds and only on a successful use case
  // result.
  internal val _catDisplayName = MutableLiveData<String>()
  val catDisplayName: LiveData<String> = _catDisplayName
  // Holds the trending topics widget data for the home feed. It is written only while trending
  // topics are enabled, because refreshTrendingTopics returns early otherwise.
  internal val _trendingTopicsResult = MutableLiveData<TrendingTopicWidgetData>()
  val trendingTopicsResult = _trendingTopicsResult

  // Holds the persistent widget data collected by refreshPersistentWidget. It is used only when
  // the persistent widget is enabled for the home feed.
  internal val _persistentWidgetResult = MutableLiveData<PersistentWidgetData>()
  val persistentWidgetResult: LiveData<PersistentWidgetData> = _persistentWidgetResult
  // Starts as Event(true), so a first collector sees a scroll-to-left request.
  // refreshPersistentWidget stores a new Event(true) each time it resets the widget.
  internal val _persistentWidgetScrollToLeft =
    MutableStateFlow<Event<Boolean>>(Event(true))
  val persistentWidgetScrollToLeft: StateFlow<Event<Boolean>> = _persistentWidgetScrollToLeft
  // openCategoryOrWarn writes it with a category display name when the use case reports that the
  // category is already open.
  internal val _showCategorySnackBar = MutableLiveData<Event<String>>()
  val showCategorySnackBar: LiveData<Event<String>> = _showCategorySnackBar
  // WhileSubscribed() with no arguments collects the connectivity flow only while there are
  // subscribers and stops as soon as the last one leaves. Until the first upstream value arrives,
  // the state reads true.
  val isConnected: StateFlow<Boolean> = connectivityObserver()
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

  init {
    // Banners load for any category feed, while the home widget loads only when the category is
    // home.
    if (feedSource is FeedSource.Category) {
      val categoryInfo = feedSource.categoryInfo
      viewModelScope.launch {
        BannerLoader(categoryInfo, bannerUseCase, this@NewsFeedViewModel).load()
      }
      if (categoryInfo.isHome) {
        viewModelScope.launch {
          WidgetLoader(widgetUseCase, this@NewsFeedViewModel).load()
        }
      }
    }

    // This collection suspends for the life of viewModelScope, which is why it gets its own
    // launch. Otherwise it would block the launches that follow.
    viewModelScope.launch {
      autoRefresh.autoRefreshState.collect(RefreshStateCollector(this@NewsFeedViewModel))
    }

    // The repository's network state passes through NetworkStateMapper before the collector sees
    // it. Both helpers receive this view model.
    viewModelScope.launch {
      NetworkStateMapper(repoResult.networkState, this@NewsFeedViewModel)
        .collect(NetworkStateCollector(this@NewsFeedViewModel))
    }

    // The two widget modes exclude each other. On the home category exactly one of trending topics
    // and the persistent widget is enabled, and on every other feed neither is. One refresh runs
    // now, and another runs on each initialNetworkState emission.
    if (isTrendingTopicsEnabled()) {
      refreshTrendingTopics()
      viewModelScope.launch {
        repoResult.initialNetworkState.collect {
          refreshTrendingTopics()
        }
      }
    }
    // Passing false means the persistent widget resets only if the session has a pending reset.
    // The call returns at once unless the persistent widget is enabled.
    refreshPersistentWidget(false)
    // The notification prompt is loaded only for the home category.
    if (feedSource is FeedSource.Category) {
      val categoryInfo = feedSource.categoryInfo
      if (categoryInfo.isHome) {
        viewModelScope.launch {
          PromptLoader(notificationBannerPromptUseCase, categoryInfo, this@NewsFeedViewModel).load()
        }
      }
    }

    // The session flag asks for one shuffle; it is cleared before shuffling.
    if (newsFeedAppSessionProps.shouldShuffleFeed) {
      newsFeedAppSessionProps.shouldShuffleFeed = false
      // The feed shuffle also depends on the deprioritizeContentEnable remote flag, while the
      // persistent widget rings are shuffled whenever the session flag was set.
      shuffleNewsFeed()
      shufflePersistentWidgetRings()
    }
  }



    // refreshPersistentWidget cancels the job stored here before it launches and stores a new
    // collection.
    private var persistentWidgetJob: Job? = null

    // refreshTrendingTopics cancels the job stored here before it launches and stores a new
    // collection.
    private var trendingTopicJob: Job? = null

    // Fire-and-forget: the close use case runs in viewModelScope, and its result is not read.
    private fun dismissBanner(bannerId: String) {
        viewModelScope.launch {
            closeBannerUseCase(bannerId)
        }
    }

    // Called by openCategoryOrWarn only when the already-opened check does not ask for a snackbar.
    // The actual navigation is left to CategoryClickHandler.
    private fun handleCategoryClicked(position: Int, model: NewsFeedParsedDataModel) {
        viewModelScope.launch {
            CategoryClickHandler(position, model, this@NewsFeedViewModel).handle()
        }
    }

    // Builds share data from a gallery item, where header and category may be missing. Those
    // fields then become null, and author and sub source are always null. The image is the video
    // thumbnail, the content type is fixed to "Feed Widget", and publish and modified times use
    // the same UTC pattern.
    internal fun getShareDataNewsForGallery(
        imageSize: ImageSize = NewsDetailFragment.IMAGE_SIZE_DETAIL,
        source: String = "NEWS",
        screenInfo: ScreenInfo,
        model: GalleryItem,
    ): ShareDataNews {
        return ShareDataNews(
            title = model.header?.title,
            sourceURL = model.shareUri,
            imageUrl = model.videoSummary.thumbUrl,
            categoryId = model.category?.id,
            categoryName = model.category?.displayName,
            categoryNameEn = model.category?.nameEn,
            categoryImg = model.category?.img,
            imageSize = imageSize,
            shareType = source,
            source = screenInfo.current,
            contentId = model.storyId.toString(),
            contentTitle = model.header?.title,
            authorName = null,
            contentType = "Feed Widget",
            publishedDateTime = model.publishTime?.let { publishTime ->
                val format =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                        // UTC keeps the formatted text the same across device time zones. The
                        // pattern has no offset or milliseconds, so the zone is implied.
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                format.format(publishTime)
            },
            templateType = model.templateType,
            videoLength = model.videoSummary.duration,
            videoTitle = model.videoSummary.caption,
            subSource = null,
            modifiedTime = getModifiedTimeinFormat(model.modifiedTime),
            mediaId = model.mediaId,
            webStoryUrl = model.webStoryAction?.androidUrl,
        )
    }

    // Builds the same share data for a video component of a feed story. Unlike the gallery
    // variant, the image is the component's small thumbnail, the content type is "Video", the sub
    // source is the section category name, and attribution data is passed through.
    internal fun getShareDataNews(
        imageSize: ImageSize = NewsDetailFragment.IMAGE_SIZE_DETAIL,
        source: String = "NEWS",
        screenInfo: ScreenInfo,
        model: NewsFeedParsedDataModel,
        component: VideoUiComponent,
    ): ShareDataNews {
        return ShareDataNews(
            title = model.header.title,
            sourceURL = model.shareUri,
            imageUrl = component.smallThumbUrl,
            categoryId = model.categoryId,
            categoryName = model.categoryDisplayName,
            categoryNameEn = model.categoryName,
            categoryImg = model.categoryImg,
            imageSize = imageSize,
            shareType = source,
            source = screenInfo.current,
            contentId = model.storyId.toString(),
            contentTitle = model.header.title,
            authorName = null,
            contentType = "Video",
            publishedDateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(model.publishTime),
            templateType = model.templateType,
            videoLength = component.duration,
            videoTitle = component.caption,
            subSource = model.sectionCatName,
            modifiedTime = getModifiedTimeinFormat(model.modifiedTime),
            bpAttributionData = model.bpMetaData?.attributionToken,
            webStoryUrl = model.webStoryAction?.androidUrl
        )
    }

    // Formats with the same UTC pattern as the share builders and returns null for a null date. A
    // new formatter is made on each call, so no SimpleDateFormat instance is shared between calls.
    private fun getModifiedTimeinFormat(date: Date?): String? {
        return if (date != null) {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(date)
        } else null
    }

    // Only the first media component is considered, so header.media must not be empty, because
    // first() throws on an empty list. A video uses its thumbnail and falls back to its url, an
    // image uses its url, and any other component gives null.
    private fun getPodcastThumbUrl(model: NewsFeedParsedDataModel): String? {
        return when (val component = model.header.media.first()) {
            is VideoUiComponent -> component.thumbUrl ?: component.url
            is ImageUiComponent -> component.url
            else -> null
        }
    }

    // The banner's action is resolved by the home deep link use case, and each ActionType kind
    // goes to its own navigation LiveData. NoActionData is only logged, and a non-Success result
    // is ignored, so a broken banner link does nothing visible.
    private fun navigateToCategory(banner: Banner) {
        viewModelScope.launch {
            when (val actionTypeResult = newsFeedHomeDeepLinkUseCase(banner)) {
                is Success<*> -> {
                    val actionType = actionTypeResult.data
                    when (actionType) {
                        is ActionType.ActionOpenable -> {
                            _navigationOpenableLiveData.value = Event(actionType.openable)
                        }

                        is ActionType.ActionIntent -> {
                            _navigationIntentLiveData.value = Event(actionType.intent)
                        }

                        is ActionType.ActionHyperlink -> {
                            _navigationHyperlinkLiveData.value = Event(actionType.hyperlink)
                        }

                        is ActionType.NoActionData ->
                            LoggerHolder.v("Banner category and action json link does not exist")
                    }
                }

                else -> {}
            }
        }
    }

    // Android has the notification runtime permission only from API 33 (TIRAMISU). Older devices
    // are sent to the phone's notification settings instead.
    private fun navigateToNotificationPermission(screenInfo: ScreenInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            _navigationOpenableLiveData.value =
                Event(
                    NotificationPermissionDeepLinkData(screenInfo.current).toDeepLink(),
                )
        } else {
            _navigationOpenableLiveData.value =
                Event(
                    PhoneNotificationSettingsDeepLinkData(screenInfo.current).toDeepLink(),
                )
        }
    }

    // Returns true only when the use case succeeds and a deep link has been posted. The result
    // data must be a DeepLinkResult, or the cast throws. A null story is allowed and is what
    // onViewMoreVideosClicked passes.
    private suspend fun openVideoFeed(position: Int, videoFeedNews: VideoStory?): Boolean {
        val parameter = VideoStoryDeepLinkUseCase.Parameter(
            position = position,
            videoStory = videoFeedNews,
            subSource = "Feed Video Thumbnail",
        )
        when (val result = videoStoryDeepLinkUseCase(parameter)) {
            is Success<*> -> {
                _navigationOpenableLiveData.value = Event(result.data as DeepLinkResult)
                return true
            }

            else -> return false
        }
    }

    // Used only to enrich log lines. The when is exhaustive over the two FeedSource kinds.
    internal fun loggableMessage(source: FeedSource) = when (source) {
        is FeedSource.Category -> "categoryId -> ${source.categoryInfo.catId}"
        is FeedSource.TrendingTopics -> "trendingTopicId -> ${source.trendingTopicInfo.id}"
    }

    // Telemetry content id. A category with catId 12 and catEngName "Sports" gives "12 Sports",
    // and trending topic id 7 gives "7".
    private fun getContentId(source: FeedSource): String =
        when (source) {
            is FeedSource.Category -> "${source.categoryInfo.catId} ${source.categoryInfo.catEngName}"
            is FeedSource.TrendingTopics -> source.trendingTopicInfo.id.toString()
        }

    // value is the requested bookmark state rather than the result, so the event is sent even when
    // the bookmark call failed.
    private fun recordNewsFeedBookmarkIconClicked(
        screenInfo: ScreenInfo,
        model: NewsFeedParsedDataModel,
        value: Boolean,
    ) {
        val contentTelemetryData = model.toContentTelemetryData("Text Article")
        bookmarkTelemetry.trackContentSaved(
            saved = value,
            source = screenInfo.current,
            data = contentTelemetryData,
            url = model.shareUri,
            attributeToken = model.bpMetaData?.attributionToken,
        )
    }

    // Returns early unless the feed is home and the persistent widget flag is on. Otherwise it
    // restarts the collection of the persistent widget use case, resetting when asked or when the
    // session has a pending reset.
    private fun refreshPersistentWidget(forceReset: Boolean) {
        if (!isPersistentWidgetEnabled()) return

        Logger.d { "NewsFeedViewModel persistent widget called" }
        persistentWidgetJob?.cancel()

        persistentWidgetJob = viewModelScope.launch {
            Logger.d { "NewsFeedViewModel persistent widget" }

            // A pending session reset is consumed here, together with an explicit reset request
            val shouldReset = forceReset || newsFeedAppSessionProps.persistentWidgetReset
            newsFeedAppSessionProps.persistentWidgetReset = false
            if (shouldReset) {
                // The scroll-to-left request is emitted before collection starts, so the strip is
                // rewound before reset data arrives.
                _persistentWidgetScrollToLeft.value = Event(true)
            }
            // collect suspends for as long as the use case flow emits. The job therefore stays
            // alive until the next refresh cancels it or viewModelScope ends.
            persistentWidgetUseCase(shouldReset)
                .collect(PersistentWidgetCollector(this@NewsFeedViewModel))
        }
    }

    // Public methods

    fun dismissGenericFeedCard(postId: Long = 0L, velsaVexFeedItem: VelsaVexFeedItem, broadcastId: String?, categoryId: Int) {
        // A null broadcastId is passed as an empty string through orEmpty. postId defaults to 0
        // when the caller omits it.
        viewModelScope.launch {
            VelsaVexDismisser(postId, this@NewsFeedViewModel, velsaVexFeedItem, broadcastId.orEmpty(), categoryId).dismiss()
        }

    }

    // The dismissal telemetry is sent synchronously, before the close use case is launched.
    fun closeHideBanner(bannerId: String, trackingEvent: String) {
        bannerTelemetry.sendBannerPromptDismissed(trackingEvent)
        dismissBanner(bannerId)
    }

    // The handler's enableRefresh is suspending, so it runs in viewModelScope. forceReset is
    // passed through unchanged.
    fun enableAutoRefresh(enable: Boolean, forceReset: Boolean) {
        viewModelScope.launch {
            autoRefresh.enableRefresh(enable, forceReset)
        }
    }

    // The sentinel value makes observers hide the prompt without the LiveData becoming null.
    private fun removeNotificationBannerPromptWhenClicked() {
        _notificationBannerPromptLiveData.value = NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
    }

    // Gated by the deprioritizeContentEnable remote flag, which is read each time the method is
    // called.
    private fun shuffleNewsFeed() {
        if (FeatureResolver.get<Boolean>(AppConfigKey.deprioritizeContentEnable)) {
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

    // Returns the shared props object itself. onFeedWidgetShown also writes its widgetShownTracked
    // flag.
    fun getWidgetProps() = tabularChartWidgetProps

    // A widget that is shown again before it is reported gone keeps a single entry. For example,
    // showing widget 42 twice cancels the first job, and the map ends with one wrapper for 42
    // holding the second job.
    private fun startAutoRefreshWidgetJob(
        autoRefreshWidgetUseCase: AutoRefreshWidgetUseCase,
        parameters: AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams,
    ) {
        Logger.d { "startAutoRefreshWidgetJob widgetId -> ${parameters.widgetId}, ${loggableMessage(feedSource)}" }
        val wrapper = autoRefreshWidgetJobsMap[parameters.widgetId]
        JobCancelHelper.cancelJob(wrapper?.currentJob)

        // Re-runs the widget use case periodically until the job is cancelled
        val refreshWidgetJob = viewModelScope.launch {
            startAutoRefreshWidgetRefresh(autoRefreshWidgetUseCase, parameters)
        }
        autoRefreshWidgetJobsMap[parameters.widgetId] =
            AutoRefreshWidgetUseCaseWrapper(autoRefreshWidgetUseCase, parameters, refreshWidgetJob)
    }

    // Removing the entry, not just cancelling it, keeps startAllAutoRefreshWidgetJobs from
    // relaunching a widget that has left the screen.
    private fun stopAutoRefreshWidgetJob(widgetId: Long) {
        Logger.d { "endAutoRefreshJWidgetJob widgetId -> $widgetId, ${loggableMessage(feedSource)}" }
        val wrapper = autoRefreshWidgetJobsMap.remove(widgetId)
        JobCancelHelper.cancelJob(wrapper?.currentJob)
    }

    // Runs once per app session. The session flag is set only after the flush call has returned.
    fun flushStartupMetrics() {
        if (newsFeedAppSessionProps.startupMetricsFlushed.not()) {
            newsFeedTelemetry.flushStartupMetric()
            newsFeedAppSessionProps.startupMetricsFlushed = true
        }
    }

    // A missing error or message is reported as "_" so the error field is never null.
    internal fun trackLoadingErrorEvent(errorState: ErrorState) {
        newsFeedTelemetry.trackLoadingErrorEvent(
            error = errorState.error?.message ?: "_",
            contentId = getContentId(feedSource),
        )
    }

    private fun trackLoadingErrorRetriedEvent() {
        newsFeedTelemetry.trackLoadingErrorRetriedEvent(
            contentId = getContentId(feedSource),
        )
    }

    // refresh currently passes 0 as the new item count.
    private fun trackPullToRefreshDataAnalytics(newItemsCount: Int) {
        newsFeedTelemetry.trackFeedRefreshedEvent(
            method = "Pull to Refresh",
            newContentCount = newItemsCount
        )
    }

    internal fun trackRefreshButtonDataAnalytics(newItemsCount: Int) {
        newsFeedTelemetry.trackFeedRefreshedEvent(
            method = "Refresh Button",
            newContentCount = newItemsCount
        )
    }

    // isBookmarked is the state the user asked for. The click time is taken before the launch, so
    // it records the tap and not the moment the coroutine starts.
    fun handleBookmarkIconClicked(
        position: Int,
        isBookmarked: Boolean,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
    ) {
        val storyId = newsFeedParsedDataModel.storyId
        val timestamp = System.currentTimeMillis()
        viewModelScope.launch {
            when (
                val result =
                    bookmarkUseCase(
                        BookmarkRequest(
                            storyId = storyId,
                            entityType = "story",
                            isBookmarked = isBookmarked,
                            clickTime = timestamp,
                        )
                    )
            ) {
                is Success<*> -> {
                    // Only a successful bookmark, not an unbookmark, records the profile hint
                    // state and shows the success message. Other BookmarkResult values fall to the
                    // empty else branch.
                    when (result.data) {
                        BookmarkResult.SUCCESS -> {
                            if (isBookmarked) {
                                setBookmarkProfileFtueStateUseCase(FtueState.DISPLAY_FTUE)
                                _newsFeedUiState.value = _newsFeedUiState.value?.copy(
                                    showBookmarkSuccessMessage = Event(
                                        content = isBookmarked
                                    )
                                )
                            }
                        }

                        // The login flow cannot be skipped, and the bookmark is not retried here
                        // after login.
                        BookmarkResult.ErrorNotAuthenticated -> {
                            _navigationOpenableLiveData.value = Event(
                                LoginFlowControllerDeepLinkData(
                                        source = screenInfo.current,
                                        loginMessage = appContext.getString(R.string.ActivityLogin_Button_3),
                                        skippable = false
                                    ).toDeepLink()
                            )
                        }

                        // The row position goes into the state so the UI can find the affected row
                        // again.
                        BookmarkResult.ErrorNoInternet -> {
                            _newsFeedUiState.value = _newsFeedUiState.value?.copy(
                                bookmarkNoInternetState = Event(
                                    BookmarkNoInternetState(
                                        position, isBookmarked
                                    )
                                )
                            )
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }

                is Failure<*> -> {
                    // A failure sends the opposite of the request, so the icon returns to its
                    // pre-tap state. For example, a failed bookmark (true) sends Event(false).
                    _newsFeedUiState.value = _newsFeedUiState.value?.copy(
                        markBookmarkIconSelected = Event(!isBookmarked)
                    )
                }
                else -> {}
            }
            // Telemetry is sent after every outcome, because it sits outside the when.
            recordNewsFeedBookmarkIconClicked(screenInfo, newsFeedParsedDataModel, isBookmarked)
        }
    }

    fun handleMediaItemClicked(
        position: Int,
        screenInfo: ScreenInfo,
        newsFeedDataModel: NewsFeedParsedDataModel,
        clickSource: String?,
    ) {
        viewModelScope.launch {
            // The work, including navigation and tracking, is done by MediaPreviewAction, which
            // receives this view model and the launching scope.
            MediaPreviewAction(newsFeedDataModel, this@NewsFeedViewModel, screenInfo, position, clickSource).invoke(this)
        }
    }

    fun handleNewsClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
        clickSource: String?,
        scrollToLiveUpdate: Boolean,
    ) {
        viewModelScope.launch {
            // NewsClickAction receives this view model and the launching scope. scrollToLiveUpdate
            // is passed through for the opened story.
            NewsClickAction(newsFeedParsedDataModel, position, screenInfo, clickSource, scrollToLiveUpdate, this@NewsFeedViewModel).invoke(this)
        }
    }

    fun handlePodcastClicked(newsFeedParsedDataModel: NewsFeedParsedDataModel, screenInfo: ScreenInfo) {
        // The sub source names the location for local stories. For example, categoryName "Local"
        // with isShowLocalCatLink gives "From Location - Local". Otherwise the section category
        // name is used.
        val fromSectionName = if (newsFeedParsedDataModel.isShowLocalCatLink) {
            "From Location - ${newsFeedParsedDataModel.categoryName}"
        } else {
            newsFeedParsedDataModel.sectionCatName
        }
        // When the model has no podcast, nothing is posted and no telemetry is sent.
        newsFeedParsedDataModel.podcast?.let { podcast ->
            _navigationOpenableLiveData.value =
                Event(
                    PodcastMiniDeepLinkData(
                            source = screenInfo.current,
                            storyId = newsFeedParsedDataModel.storyId,
                            shareUri = newsFeedParsedDataModel.shareUri,
                            catDisplayName = newsFeedParsedDataModel.categoryDisplayName,
                            title = newsFeedParsedDataModel.header.title,
                            slug = newsFeedParsedDataModel.header.slug,
                            thumbUrl = getPodcastThumbUrl(newsFeedParsedDataModel),
                            podcastUrl = podcast.url,
                            categoryColor = newsFeedParsedDataModel.categoryColor?.colorString,
                            duration = podcast.durationInSec,
                            subSource = fromSectionName,
                            bpAttributionData = newsFeedParsedDataModel.bpMetaData?.attributionToken,
                        ).toDeepLink()
                )
        }
    }

    fun handleSectionHeaderClick(
        position: Int,
        sectionHeaderData: SectionHeaderData,
    ) {
        // The section's category is converted to a feed category and sent as a tab change request.
        // The screen handles the switch rather than opening a new page.
        val feedCategory = sectionHeaderData.category.toFeedCategory()
        _tabChangeRequestLiveData.value = Event(
            TabChangeRequestData(
                data = feedCategory,
                parentCategoryId = sectionHeaderData.parentCategoryId,
            )
        )
        newsFeedTelemetry.trackNewsCategoryButtonClicked(sectionHeaderData.category.nameEn)
    }

    fun handleGalleryClicked(
        position: Int,
        itemIndex: Int,
        screenInfo: ScreenInfo,
        galleryFeedItem: GalleryFeedItem,
        clickSource: String,
    ) {
        // itemIndex must lie within galleryItems, or the index throws before any telemetry is
        // sent.
        val galleryItem = galleryFeedItem.data.galleryItems[itemIndex]
        // Telemetry is sent synchronously before the preview action is launched. itemIndex doubles
        // as the scroll depth.
        feedWidgetTelemetry.trackFeedWidgetClicked(
            widgetId = galleryFeedItem.id,
            category = galleryFeedItem.data.category?.displayName,
            index = position,
            source = screenInfo.current,
            widgetType = galleryFeedItem.type,
            clickSource = clickSource,
            contentId = galleryItem.storyId,
            contentTitle = galleryItem.header?.title,
            scrollDepth = itemIndex
        )
        viewModelScope.launch {
            GalleryPreviewAction(
                galleryItem,
                this@NewsFeedViewModel,
                screenInfo,
                galleryFeedItem,
                itemIndex
            ).invoke(this)
        }
    }

    fun handleImageStoryItemClicked(
        widgetId: Long,
        feedItem: ImageStoryGalleryFeedItem,
        selectedStoryId: Long,
        position: Int,
        clickSource: String,
        itemIndex: Int,
        screenInfo: ScreenInfo
    ) {
        feedWidgetTelemetry.trackFeedWidgetClicked(
            widgetId = widgetId,
            category = feedItem.data.widgetMeta.displayName,
            index = position,
            source = screenInfo.current,
            widgetType = feedItem.type,
            clickSource = clickSource,
            contentId = selectedStoryId,
            contentTitle = feedItem.data.widgetMeta.displayName,
            scrollDepth = itemIndex
        )
        // postValue hands the value to the main thread later. If it is called twice before that
        // dispatch, only the last event is delivered.
        _navigationOpenableLiveData.postValue(
            Event(
                ImageStoryByWidgetIdDeepLinkData(
                        widgetId = widgetId,
                        source = screenInfo.current,
                        selectedStoryId = selectedStoryId
                    ).toDeepLink()
            )
        )
    }

    // A selected story id of 0L means no single story was picked, and the whole widget opens.
    fun handleImageStoryAllClicked(
        widgetId: Long,
        feedItem: ImageStoryGalleryFeedItem,
        position: Int,
        clickSource: String,
        screenInfo: ScreenInfo
    ) {
        feedWidgetTelemetry.trackFeedWidgetClicked(
            widgetId = widgetId,
            category = feedItem.data.widgetMeta.displayName,
            index = position,
            source = screenInfo.current,
            widgetType = feedItem.type,
            clickSource = clickSource
        )
        _navigationOpenableLiveData.postValue(
            Event(
                ImageStoryByWidgetIdDeepLinkData(
                        widgetId = widgetId,
                        source = screenInfo.current,
                        selectedStoryId = 0L
                    ).toDeepLink()
            )
        )
    }

    fun handleImageStoryWidgetShown(
        feedItem: ImageStoryGalleryFeedItem,
        position: Int,
        screenInfo: ScreenInfo
    ) {
        // The session decides whether this widget id has already been reported as shown, so
        // repeated binds send nothing.
        if (!newsFeedAppSessionProps.shouldTrackShown(feedItem.id)) return
        // The story count is sent as the string form of the list size, along with every image
        // story id in list order.
        feedWidgetTelemetry.trackFeedWidgetShown(
            widgetId = feedItem.id,
            category = feedItem.data.widgetMeta.displayName,
            index = position,
            source = screenInfo.current,
            widgetType = feedItem.type,
            storyCount = feedItem.data.dalsaTix.size.toString(),
            storiesId = feedItem.data.dalsaTix.map { it.imgStoryId }
        )
    }

    fun handleImageStoryWidgetScrolled(
        feedItem: ImageStoryGalleryFeedItem,
        position: Int,
        itemIndex: Int,
        screenInfo: ScreenInfo
    ) {
        // Gated by the session's scrolled check for this widget id, so only scrolls it allows are
        // reported.
        if (!newsFeedAppSessionProps.shouldTrackScrolled(feedItem.id)) return
        feedWidgetTelemetry.trackFeedWidgetScrolled(
            widgetId = feedItem.id,
            category = feedItem.data.widgetMeta.displayName,
            index = position,
            source = screenInfo.current,
            widgetType = feedItem.type,
            storyCount = feedItem.data.dalsaTix.size.toString(),
            storiesId = feedItem.data.dalsaTix.map { it.imgStoryId },
            scrollDepth = itemIndex
        )
    }

    fun markStartupCheckpoints(checkpoint: StartupCheckpoint) {
        newsFeedTelemetry.markStartupTimeCheckpoints(checkpoint)
    }

    /** Tracks the click and opens the sub category page of the clicked series story*/
    fun handleSeriesStoryItemClicked(
        widgetPosition: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
        feedItem: SeriesFeedItem,
        itemPosition: Int
    ) {
        // Telemetry uses the fixed click source "Widget Card", with the clicked story as content
        // and itemPosition as the depth.
        feedWidgetTelemetry.trackFeedWidgetClicked(
            feedItem.id,
            feedItem.data.category.displayName,
            widgetPosition,
            screenInfo.current,
            feedItem.type,
            "Widget Card",
            newsFeedParsedDataModel.storyId,
            newsFeedParsedDataModel.header.title,
            itemPosition
        )
        viewModelScope.launch {
            // The use case result is unwrapped to a DeepLinkResult or null. A null result posts
            // nothing, so a failed lookup leaves the user on the feed.
            val openable = FacebookSdkUtils.getDataOrNull(
                openSubCategoryPageDeepLinkUseCase.invoke(newsFeedParsedDataModel)
            ) as DeepLinkResult?
            if (openable != null) {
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
            screenInfo.current,
            feedItem.type,
            clickSource
        )
        // The English category name goes through CategoryNameFormatter, and the display name is
        // passed unchanged.
        _navigationOpenableLiveData.value = Event(
            WidgetSeriesDeepLinkData(
                    feedItem.id.toString(),
                    feedItem.data.category.displayName,
                    CategoryNameFormatter.format(feedItem.data.category.nameEn),
                    screenInfo.current
                ).toDeepLink()
        )
    }

    fun handleSeriesWidgetScrolled(
        widgetPosition: Int,
        feedItem: SeriesFeedItem,
        scrolledPosition: Int,
        screenInfo: ScreenInfo
    ) {
        // Only widget ids that the session's widget-scrolled check allows are reported, with the
        // count and story ids taken from widgetData.
        if (newsFeedAppSessionProps.shouldTrackWidgetScrolled(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetScrolled(
                feedItem.id,
                feedItem.data.category.displayName,
                widgetPosition,
                screenInfo.current,
                feedItem.type,
                feedItem.data.widgetData.size.toString(),
                feedItem.data.widgetData.map { it.storyId },
                scrolledPosition
            )
        }
    }

    fun handleSeriesWidgetShown(widgetPosition: Int, feedItem: SeriesFeedItem, screenInfo: ScreenInfo) {
        // Only widget ids that the session's widget-shown check allows are reported.
        if (newsFeedAppSessionProps.shouldTrackWidgetShown(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetShown(
                feedItem.id,
                feedItem.data.category.displayName,
                widgetPosition,
                screenInfo.current,
                feedItem.type,
                feedItem.data.widgetData.size.toString(),
                feedItem.data.widgetData.map { it.storyId }
            )
        }
    }

    fun handleShareIconClicked(newsFeedParsedDataModel: NewsFeedParsedDataModel, directShare: Boolean) {
        val data = _newsFeedUiState
        val value = data.value
        // Relies on the seeded non-null UI state. The use case's share content is wrapped in an
        // Event so the share sheet opens once.
        data.value = value!!.copy(
            navigateToShare = Event(newsShareUseCase.invoke(NewsFeedShareModel(newsFeedParsedDataModel, directShare)))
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
        // A null share url does nothing. The caller's context, not appContext, is given to the
        // share helper.
        shareUrl?.let {
            viewModelScope.launch {
                WidgetShareHelper.shareWidget(context, it, screenInfo, widgetId, shareSource, shareTitle)
            }
        }
    }

    /** The persistent widget is shown on the home feed only when it is enabled remotely*/
    fun isPersistentWidgetEnabled(): Boolean {
        val feedSource = this.feedSource
        return feedSource is FeedSource.Category && feedSource.categoryInfo.isHome &&
            FeatureResolver.resolve(PersistentWidgetKey.persistentWidgetEnabled) as Boolean
    }

    /** Trending topics replace the persistent widget on the home feed*/
    fun isTrendingTopicsEnabled(): Boolean {
        val feedSource = this.feedSource
        // Reads the same flag as isPersistentWidgetEnabled, inverted. The cast requires the config
        // value to be a Boolean, or it throws.
        return feedSource is FeedSource.Category && feedSource.categoryInfo.isHome &&
            !(FeatureResolver.resolve(PersistentWidgetKey.persistentWidgetEnabled) as Boolean)
    }

    fun onBannerClicked(banner: Banner) {
        // Telemetry first, then an optional dismissal, then navigation. Dismissal and navigation
        // are separate coroutines and do not wait for each other.
        bannerTelemetry.sendBannerPromptClicked(banner.trackingEvent)
        if (banner.dismissOnClick) {
            dismissBanner(banner.id)
        }
        navigateToCategory(banner)
    }

    fun onBannerShown(banner: Banner) {
        // Passes the banner's tracking event to the once-only shown telemetry call.
        bannerTelemetry.sendBannerPromptShownOnce(banner.trackingEvent)
    }

    public override fun onCleared() {
        // Every stored job is cancelled and the map is emptied. viewModelScope itself is cancelled
        // by the ViewModel base class when it is cleared.
        autoRefreshWidgetJobsMap.forEach {
            JobCancelHelper.cancel(it.value.currentJob)
        }
        autoRefreshWidgetJobsMap.clear()
        super.onCleared()
    }

    fun onElectionFacesAllItemClicked(widgetPosition: Int, feedItem: ElectionFacesFeedItem, screenInfo: ScreenInfo) {
        // The See All link opens the widget's call-to-action url in a full web deep link.
        // Telemetry uses "See All" for both labels and index 0.
        _navigationOpenableLiveData.value = Event(
            WebFullDeepLinkData(feedItem.data.ctaUrl, screenInfo.current, null).toDeepLink()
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
        // Logging is skipped when no Timber tree is planted, which avoids building the message.
        // Timber's tag applies only to the next log call.
        if (Timber.treeCount > 0) {
            Timber.tag("Election-Faces")
            Timber.v("onElectionFacesCardGone -> $widgetPosition,  widgetId-> $widgetId, ${loggableMessage(feedSource)}")
        }
        // Stopping removes the widget's map entry, so a later startAll does not restart it.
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
        // Each show restarts the election faces refresh for this widget id with the delays and
        // refresh key from widgetData.
        startAutoRefreshWidgetJob(
            autoRefreshElectionFacesWidgetUseCase,
            AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams(
                widgetData.widgetId,
                widgetData.firstCallMaxRefreshDelayInSec,
                widgetData.lastRefreshTimeInMs,
                widgetData.refreshKey
            )
        )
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
        // Returns without logging or telemetry when the big faces data, its candidates or the
        // index at cardPosition is missing.
        val candidate = feedItem.bigFacesData?.candidates?.getOrNull(cardPosition) ?: return
        if (Timber.treeCount > 0) {
            Timber.tag("Election-Faces")
            Timber.d(
                "onElectionFacesItemClicked CardPos -> $cardPosition,  widgetId-> ${feedItem.data.widgetMeta.id}, " +
                    loggableMessage(feedSource)
            )
        }
        _navigationOpenableLiveData.value = Event(
            WebFullDeepLinkData(candidate.ctaUrl, screenInfo.current, null).toDeepLink()
        )
        // The telemetry index is 1-based, so the first card (cardPosition 0) is sent as 1.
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
        // The flag lives on the shared props object, so the event is sent once per that object's
        // lifetime, not once per view model.
        if (!tabularChartWidgetProps.widgetShownTracked) {
            widgetTelemetry.trackWidgetShownOnce(widgetId, widgetName)
            tabularChartWidgetProps.widgetShownTracked = true
        }
    }

    fun onGenericFeedCardClicked(card: VelsaVex, source: String?, clickType: String?, position: Int) {
        // A null click type is reported as "Click".
        newsFeedTelemetry.trackFeedVelsaVexClicked(card.trackingEvent, source, clickType ?: "Click", position)
    }

        fun onGenericFeedCardShown(
            card: VelsaVex,
            feedId: String?,
            position: Int,
        ) {
            // Only category feeds report card impressions. The session remembers the last category
            // each card id was tracked in, and the card is tracked again when that category
            // changes. For example, card A in category 5 is tracked, again in 5 it is skipped, in
            // 9 it is tracked, and back in 5 it is tracked again.
            if (feedSource !is FeedSource.Category) return
            val cat = feedSource.categoryInfo
            val categoryId = cat.catId
            val storedId = newsFeedAppSessionProps.cardCategoryIds[card.id]
            if (storedId == null || storedId != categoryId) {
                newsFeedAppSessionProps.cardCategoryIds[card.id] = categoryId
                newsFeedTelemetry.trackFeedVelsaVexShown(card.trackingEvent, feedId, position)
            }
        }

        fun onScoreCardShown(
            position: Int,
            widgetData: AutoRefreshWidgetData,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(
                    2,
                    null,
                    "onScoreCardShown position -> $position,  widgetId-> ${widgetData.widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            // Showing a score card starts or restarts the cricket refresh job for its widget id.
            // Telemetry then follows only if the session's shouldTrack allows this id.
            startAutoRefreshWidgetJob(
                autoRefreshCricketWidgetUseCase,
                AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams(
                    widgetId = widgetData.widgetId,
                    firstCallMaxRefreshDelayInSec = widgetData.firstCallMaxRefreshDelayInSec,
                    lastRefreshTimeInMs = widgetData.lastRefreshTimeInMs,
                    refreshKey = widgetData.refreshKey,
                ),
            )
            if (newsFeedAppSessionProps.shouldTrack(widgetData.widgetId)) {
                scoreWidgetTelemetry.trackCricketCardShown(position, widgetData.widgetName)
            }
        }

        fun onScoreCardGone(
            position: Int,
            widgetId: Long,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(
                    2,
                    null,
                    "onScoreCardShown onScoreCardGone -> $position,  widgetId-> ${widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            // Removes and cancels the cricket refresh job for this widget id.
            stopAutoRefreshWidgetJob(widgetId)
        }

        fun onScoreItemClicked(
            position: Int,
            feedItem: ScoreFeedItem,
            screenInfo: ScreenInfo,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(2, null, "onScoreItemClicked position -> $position,  feedId-> ${feedItem.id}")
            }
            // Telemetry is sent before navigation. The call-to-action url is URI-encoded before it
            // goes into the web deep link, and the previous screen is passed as source.
            scoreWidgetTelemetry.trackCricketCardClicked(position, feedItem.data.widgetMeta.displayName)
            _navigationOpenableLiveData.postValue(
                Event(
                    (WebFullDeepLinkData(Uri.encode(feedItem.data.ctaUrl)!!, screenInfo.prev)).toDeepLink(),
                ),
            )
        }

        fun onScoreItemShareClicked(
            position: Int,
            feedItem: ScoreFeedItem,
            screenInfo: ScreenInfo,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Cricket")
                logger.log(2, null, "onScoreItemShareClicked position -> $position,  feedId-> ${feedItem.id}")
            }
            // The remote template's placeholders are replaced case-sensitively (ignoreCase false).
            // A missing team becomes an empty string, and a missing share uri falls back to the
            // app url from config. For example, "<firstTeam> vs <secondTeam>" with only team A
            // gives "A vs ".
            ShareManager.share(
                appContext,
                ShareData(
                    imageUrl = null, filePath = null,
                    text =
                        FeatureResolver.get<String>(RemoteConfigKeys.scoreCardShareTemplate)
                            .replace(
                                "<firstTeam>",
                                feedItem.data.teams.getOrNull(0)?.teamNameLocal.orEmpty(),
                                false,
                            ).replace(
                                "<secondTeam>",
                                feedItem.data.teams.getOrNull(1)?.teamNameLocal.orEmpty(),
                                false,
                            ).replace(
                                "<Deeplink>",
                                feedItem.data.shareUri ?: FeatureResolver.get<String>(RemoteConfigKeys.dbAppUrl),
                                false,
                            ),
                ),
                options =
                    ShareOptions(
                        type = "NEWS",
                        imageSize = ImageSize(ImageSizes.selectImageSize()),
                        trackingData =
                            ArticleMetadata(
                                source = screenInfo.current,
                                contentTitle = feedItem.data.widgetMeta.displayName,
                                contentType = "Cricket Widget",
                                sharingMethod = "Link + Text",
                            ),
                    ),
            )
        }

        fun onIconsWidgetCardShown(
            feedPosition: Int,
            widgetId: Long,
            widgetTitle: String,
            totalPages: Int,
        ) {
            // Shown telemetry is sent only when the session's shouldTrack allows this widget id.
            if (newsFeedAppSessionProps.shouldTrack(widgetId)) {
                iconsWidgetTelemetry.trackIconsWidgetShown(
                    feedPosition,
                    widgetId,
                    widgetTitle,
                    totalPages,
                )
            }
        }

        fun onIconsWidgetItemClick(
            deeplink: String?,
            position: Int,
            feedItem: IconsWidgetFeedItem,
            screenInfo: ScreenInfo,
            text: String?,
            toPosition: Int,
            ctaIconType: String,
        ) {
            // A null deep link skips navigation, but the click telemetry below is still sent.
            if (deeplink != null) {
                _navigationIntentLiveData.setValue(
                    Event(
                        DeepLinks.internalNavIntent(
                            dbMetaDataJson = deeplink,
                            source = screenInfo.current,
                        ),
                    ),
                )
            }
            iconsWidgetTelemetry.trackIconsWidgetClicked(
                position,
                feedItem.data.widgetMeta.id,
                feedItem.data.widgetMeta.displayName,
                feedItem.data.items.size,
                ctaIconType,
                text,
                toPosition,
            )
        }

        fun onIconsWidgetShareClick(
            shareData: String,
            feedItem: IconsWidgetFeedItem,
            screenInfo: ScreenInfo,
        ) {
            // The share text is used as given, with the widget's id and display name in the
            // tracking data.
            ShareManager.share(
                appContext,
                ShareData(
                    text = shareData, imageUrl = null, filePath = null,
                ),
                options =
                    ShareOptions(
                        type = "NEWS",
                        trackingData =
                            ArticleMetadata(
                                source = screenInfo.current,
                                contentType = "Feed Icon Widget",
                                contentTitle = feedItem.data.widgetMeta.displayName,
                                contentId = feedItem.data.widgetMeta.id.toString(),
                                sharingMethod = "Link + Text",
                            ),
                    ),
            )
        }

        fun onMarketWatchCardShown(
            position: Int,
            autoRefreshData: AutoRefreshWidgetData,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Market-Watch")
                logger.log(
                    2,
                    null,
                    "onMarketWatchCardShown position -> $position,  widgetId-> ${autoRefreshData.widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            // Starts or restarts the market watch refresh job for this widget id, then sends shown
            // telemetry if the session's shouldTrack allows this id.
            startAutoRefreshWidgetJob(
                autoRefreshMarketWatchUseCase,
                AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams(
                    widgetId = autoRefreshData.widgetId,
                    firstCallMaxRefreshDelayInSec = autoRefreshData.firstCallMaxRefreshDelayInSec,
                    lastRefreshTimeInMs = autoRefreshData.lastRefreshTimeInMs,
                    refreshKey = autoRefreshData.refreshKey,
                ),
            )

            if (newsFeedAppSessionProps.shouldTrack(autoRefreshData.widgetId)) {
                marketWatchWidgetTelemetry.trackFeedWidgetShown(position, autoRefreshData.widgetName)
            }
        }

        fun onMarketWatchCardGone(
            position: Int,
            widgetId: Long,
        ) {
            val logger = LoggerHolder.forest
            if (LoggerHolder.trees.size > 0) {
                logger.tag("Market-Watch")
                logger.log(
                    2,
                    null,
                    "onMarketWatchCardGone -> $position,  widgetId-> ${widgetId}, ${loggableMessage(feedSource)}",
                )
            }
            // Removes and cancels the market watch refresh job so it stops after the card has left
            // the screen.
            stopAutoRefreshWidgetJob(widgetId)
        }

        fun onMarketWatchCategoryClicked(
            deeplink: String?,
            position: Int,
            feedItem: MarketWatchFeedItem,
            screenInfo: ScreenInfo,
            text: String?,
        ) {
            // A null deep link skips navigation, but the category click telemetry is still sent.
            if (deeplink != null) {
                _navigationIntentLiveData.setValue(
                    Event(
                        DeepLinks.internalNavIntent(
                            dbMetaDataJson = deeplink,
                            source = screenInfo.current,
                        ),
                    ),
                )
            }
            marketWatchWidgetTelemetry.trackFeedWidgetClicked(
                position,
                feedItem.data.widgetMeta.id,
                text, feedItem.data.widgetMeta.displayName,
            )
        }

        fun onNotificationBannerPromptShown() {
            newsFeedTelemetry.trackNotificationBannerPromptShown()
            // The current app session count is stored in the session props and given back to the
            // repository's banner counter reset.
            val sessionNumber = notificationBannerPromptRepository.getAppSessionCount()
            newsFeedAppSessionProps.notificationShownSessionCount = sessionNumber
            notificationBannerPromptRepository.resetBannerSessionCount(sessionNumber)
        }

        fun onNotificationBannerPromptClicked(screenInfo: ScreenInfo) {
            // Telemetry first, then the prompt is hidden, then the permission or settings screen
            // is opened.
            newsFeedTelemetry.trackNotificationBannerPromptClicked()
            removeNotificationBannerPromptWhenClicked()
            navigateToNotificationPermission(screenInfo)
        }

        fun onPersistentWidgetShown(
            widgetId: String?,
            ringIdList: List<String>,
        ) {
            // A null or non-numeric widget id is tracked under key 0, so such widgets share one
            // slot. For example, "abc" maps to 0.
            if (newsFeedAppSessionProps.shouldTrack(widgetId?.toLongOrNull() ?: 0L))
                newsFeedTelemetry.trackPersistentWidgetShown(widgetId, ringIdList)
        }

        fun onPersistentWidgetCarousalScrolled(
            clusterName: String?,
            position: Int,
            ringIdList: List<String>,
        ) {
            newsFeedTelemetry.trackPersistentWidgetCarouselScrolled(clusterName, position, ringIdList)
        }

        fun onPersistentWidgetRingClicked(
            stripWidgetId: Int,
            widgetId: String?,
            ringData: PersistentWidgetRing,
            screenInfo: ScreenInfo,
        ) {
            viewModelScope.launch {
                // PersistentRingClickAction receives the ring, this view model and both widget
                // ids, and runs in the launching scope.
                PersistentRingClickAction(ringData, this@NewsFeedViewModel, stripWidgetId, widgetId).invoke(this)
            }
        }

        fun onVideoStoryClicked(
            position: Int,
            videoStory: VideoStory,
        ) {
            viewModelScope.launch {
                // The result of openVideoFeed is not used, so a failed lookup is silent here.
                openVideoFeed(position, videoStory)
            }
        }

        fun onTrendingTopicCarousalScrolled() {
            newsFeedTelemetry.trackTrendingTopicCarouselScrolled()
        }

        fun onTrendingTopicClicked(
            position: Int,
            trendingTopic: TrendingTopicData,
            screenInfo: ScreenInfo,
        ) {
            newsFeedTelemetry.trackTrendingTopicClicked(position, trendingTopic)
            // The trending topic id is sent as a string, and the screen's section becomes the sub
            // source.
            _navigationOpenableLiveData.setValue(
                Event(
                    (NewsTrendingTopicDeepLinkData(
                            id = trendingTopic.id.toString(),
                            displayName = trendingTopic.displayName,
                            enName = trendingTopic.nameEn,
                            source = screenInfo.current,
                            subSource = screenInfo.section,
                        )).toDeepLink(),
                ),
            )
        }

    // video feed screen open
    fun onViewMoreVideosClicked(position: Int) {
        viewModelScope.launch {
            // Telemetry is sent only when a video feed was opened. The position is sent 1-based,
            // so position 0 is reported as 1.
            val isOpen = openVideoFeed(position, null)
            if (isOpen) newsFeedTelemetry.trackViewAllVideosClicked("Feed Video Thumbnail", position + 1)
        }
    }

    fun openCategoryOrWarn(
        position: Int,
        currentCatId: Long,
        newsFeedParsedDataModel: NewsFeedParsedDataModel
    ) {
        viewModelScope.launch {
            // The pill click is tracked before the check, so it is counted even when only the
            // snackbar appears. A non-Success check result opens nothing.
            trackCategoryPillClicked(position, newsFeedParsedDataModel)
            val result = checkCategorySameUseCase(
                CheckCategoryAlreadyOpenedUseCase.Parameter(
                    currentCatId.toString(),
                    newsFeedParsedDataModel
                )
            )
            if (result is Success<*>) {
                when (val data = result.data) {
                    is CategoryOpenType.ShowSnackbar -> {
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
        // Refreshes the repository and clears the loading flag on every call. Only a user refresh
        // forces a header refresh, sends pull-to-refresh telemetry and resets the persistent
        // widget.
        repoResult.refresh()
        _newsFeedUiState.value = _newsFeedUiState.value!!.copy(isLoading = false)
        if (isRefresh) {
            startHeaderRefresh(true)
            trackPullToRefreshDataAnalytics(0)
            refreshPersistentWidget(isRefresh)
        }
    }

    /**
     * Refreshes trending topics, cancelling a refresh that is still running.
     */
    fun refreshTrendingTopics() {
        // Nothing happens when trending topics are disabled. This also covers the call made for
        // every LoadingState in refreshState.
        if (!isTrendingTopicsEnabled()) return
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.instance.log(2, null, "NewsFeedViewModel refreshTrendingTopics called")
        }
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
        // The retry telemetry is sent right after asking the repository to retry, whatever the
        // retry's outcome.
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
            // Writing a new value for a key that is already present is not a structural change to
            // the HashMap, so the keys can be iterated while it is done. Each stored job is
            // cancelled and replaced by a new restart job.
            autoRefreshWidgetJobsMap.keys.forEach { key ->
                autoRefreshWidgetJobsMap[key]?.let { value ->
                    JobCancelHelper.cancel(value.currentJob)
                    autoRefreshWidgetJobsMap[key] =
                        value.copy(currentJob = viewModelScope.launch {
                            restartAutoRefreshWidgetJob(value, key)
                        })
                }
            }
        }
    }

    // The handler's first argument turns refreshing on, and isForced is passed through as the
    // second.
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
            // Jobs are cancelled but their entries are kept, so startAllAutoRefreshWidgetJobs can
            // restart the same widgets.
            autoRefreshWidgetJobsMap.keys.forEach { key ->
                autoRefreshWidgetJobsMap[key]?.let { value ->
                    JobCancelHelper.cancel(value.currentJob)
                }
            }
        }
    }

    fun stopHeaderRefresh() {
        viewModelScope.launch {
            // Passing false for both arguments turns header refreshing off.
            feedHeaderHandler?.shouldRefresh?.invoke(false, false)
        }
    }

    fun trackAdClicked(adUnitId: String, position: Int, screenInfo: ScreenInfo) {
        // Ad positions are reported 1-based, so position 0 is sent as 1. The impression tracking
        // below does the same.
        adsTelemetry.trackAdClicked(
            source = screenInfo.current,
            adId = adUnitId,
            index = position + 1,
        )
    }

    fun trackAdImpression(adUnitId: String, position: Int, screenInfo: ScreenInfo) {
        adsTelemetry.trackAdImpression(
            source = screenInfo.current,
            adId = adUnitId,
            index = position + 1,
        )
    }

    fun trackCategoryOpenEventOpenAsScreen() {
        // Only category feeds report this event, because trending topic sources have no category
        // info.
        if (feedSource is FeedSource.Category) {
            newsFeedTelemetry.trackCategoryOpenEventOpenAsScreen(feedSource.categoryInfo)
        }
    }

    fun trackCategoryPillClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
    ) {
        // Sends the model's category name and id, the row index and the story id.
        newsFeedTelemetry.trackCategoryPillClicked(
            categoryName = newsFeedParsedDataModel.categoryName,
            categoryId = newsFeedParsedDataModel.categoryId,
            index = position,
            contentId = newsFeedParsedDataModel.storyId,
        )
    }

    // Fields typed as Event are one-shot signals inside an otherwise persistent state. Their
    // default Event values have getContentIfNotHandled called once at construction, so the initial
    // state carries already-consumed defaults.
    data class NewsFeedUiState(
        val showUpdateButton: Boolean = false,
        val scrollToTop: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
        val navigateToShare: Event<ShareContent?> = createEvent(null),
        val markBookmarkIconSelected: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
        val bookmarkNoInternetState: Event<BookmarkNoInternetState?> = createEvent(null),
        val showBookmarkSuccessMessage: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
        val isLoading: Boolean = false,
        val refreshed: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
    )

    /**
     * Tracks the scrolled event of the video image gallery widget.
     * @param position The position of the item in the list.
     * @param feedItem The feed item data.
     * @param scrollPosition The scroll position reported for the widget.
     */
    fun trackVideoImageGalleryWidgetScrolledSessionEvent(
        position: Int,
        feedItem: GalleryFeedItem,
        scrollPosition: Int,
        screenInfo: ScreenInfo
    ) {
        // mapNotNull drops null story ids, so storiesId can be shorter than storyCount. Three
        // items with one null id give a count of "3" and two ids.
        if (newsFeedAppSessionProps.shouldTrackScrolled(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetScrolled(
                widgetId = feedItem.id,
                category = feedItem.data.category?.displayName,
                index = position,
                source = screenInfo.current,
                widgetType = feedItem.type,
                storyCount = feedItem.data.galleryItems.size.toString(),
                storiesId = feedItem.data.galleryItems.mapNotNull { it.storyId },
                scrollDepth = scrollPosition,
            )
        }
    }

    /**
     * Tracks the shown event of the video image gallery widget.
     * @param position The position of the item in the list.
     * @param feedItem The feed item data.
     * @param screenInfo The [ScreenInfo] of the current screen.
     */
    fun trackVideoImageGalleryWidgetShownSessionEvent(
        position: Int,
        feedItem: GalleryFeedItem,
        screenInfo: ScreenInfo
    ) {
        // Gated by the session's shouldTrackShown for this id, with the same count and id mapping
        // as the scrolled variant.
        if (newsFeedAppSessionProps.shouldTrackShown(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetShown(
                widgetId = feedItem.id,
                category = feedItem.data.category?.displayName,
                index = position,
                source = screenInfo.current,
                widgetType = feedItem.type,
                storyCount = feedItem.data.galleryItems.size.toString(),
                storiesId = feedItem.data.galleryItems.mapNotNull { it.storyId }
            )
        }
    }

    /**
     * Called to refresh auto update feed content.
     */
    fun updateAutoRefreshData() {
        // Returns without doing anything if the state is null. Otherwise the update button is
        // hidden at once on the calling thread, before the fetch starts.
        val state = _newsFeedUiState.value ?: return
        _newsFeedUiState.value = state.copy(
            showUpdateButton = false,
        )
        // The fetch runs on the IO dispatcher. LiveData.value must be set on the main thread,
        // which is why the result is written inside withContext(Main).
        viewModelScope.launch(Dispatchers.IO) {
            val isRefreshed = autoRefresh.updateFetchedAutoRefreshData()
            logv { "updateAutoRefreshData isRefreshed $isRefreshed" }
            withContext(Dispatchers.Main) {
                // Copies the current value, so state changes made while the refresh ran, including
                // the hidden update button from the earlier copy, are kept.
                _newsFeedUiState.value = (_newsFeedUiState.value ?: state).copy(
                    scrollToTop = Event(isRefreshed.isRefreshSuccessfully),
                )
            }
        }
    }

    fun updateCategoryDisplayName() {
        // Trending topic feeds have no category, so the method returns. Only a Success result
        // updates the name, and the data must be a String or null for the cast to hold.
        val categoryInfo =
            if (feedSource is FeedSource.Category) feedSource.categoryInfo else null
        if (categoryInfo == null) return

        viewModelScope.launch {
            val result = getDisplayCategoryNameUseCase(categoryInfo)
            if (result is Success<*>) {
                logd { "updateCategoryDisplayName ${result.data}" }
                _catDisplayName.value = result.data as String?
            }
        }
    }

    /**
     * Calls [FeedSourceLastTimeUpdateUseCase.invoke] to update the last visit time of the feed source.
     */
    fun updateLastVisitTime() {
        viewModelScope.launch {
            // The current time is stored as the last visit, under the feed source's id and type.
            feedSourceLastTimeUpdateUseCase(
                FeedSourceLastVisit(
                    id = feedSource.feedSourceId(),
                    feedType = feedSource.type(),
                    lastVisitTime = System.currentTimeMillis(),
                    lastFetchSuccessTime = -1L
                )
            )
        }
    }
}
