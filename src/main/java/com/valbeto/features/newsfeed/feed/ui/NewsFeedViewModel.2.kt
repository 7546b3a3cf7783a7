package com.valbeto.features.newsfeed.feed.ui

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
import results.unwrapResult
import session.NewsFeedAppSessionProps
import state.LoadingState
import app.result.NetworkState
import state.RefreshState
import app.result.Result
import app.subscription4.ObserveSubscriptionEntityUseCase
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

/**
 * Feed screen state for one FeedSource. Paging, auto refresh and widget work are tied to
 * viewModelScope, so all of it stops when the ViewModel is cleared.
 */
class NewsFeedViewModel(
  private val appContext: Context,
  newsFeedUseCase: NewsFeedUseCase,
  newsFeedAutoRefreshUseCase: NewsFeedAutoRefreshUseCase,
  private val newsShareUseCase: NewsShareUseCase,
  newsFeedConfig: NewsFeedConfig,
  private val feedSource: FeedSource,
  private val feedSourceLastTimeUpdateUseCase: FeedSourceLastTimeUpdateUseCase,
  private val openNewsDetailUseCase: OpenNewsDetailUseCase,
  private val categoryDeepLinkUseCase: CategoryDeepLinkUseCase,
  private val newsFeedHomeDeepLinkUseCase: NewsFeedHomeDeepLinkUseCase,
  private val videoStoryDeepLinkUseCase: VideoStoryDeepLinkUseCase,
  private val newsFeedTelemetry: NewsFeedTelemetry,
  private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
  bannerUseCase: BannerUseCase,
  widgetUseCase: GetWidgetInfoUseCase,
  notificationBannerPromptUseCase: NotificationBannerPromptUseCase,
  feedHeaderRefreshUseCase: FeedHeaderRefreshUseCase,
  private val closeBannerUseCase: CloseBannerUseCase,
  private val bannerTelemetry: BannerTelemetry,
  private val genericFeedCardDismissUseCase: GenericFeedCardDismissUseCase,
  private val widgetTelemetry: WidgetTelemetry,
  private val tabularChartWidgetProps: TabularChartWidgetProps,
  private val bookmarkUseCase: BookmarkStoryUseCase,
  private val bookmarkTelemetry: BookmarkTelemetry,
  private val setBookmarkProfileFtueStateUseCase: SetBookmarkProfileFtueStateUseCase,
  private val mediaPreviewDeepLinkUseCase: MediaPreviewDeepLinkUseCase,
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
  private val persistentWidgetRingClickedUseCase: PersistentWidgetRingClickedUseCase,
  private val shufflePersistentWidgetRingsUseCase: ShufflePersistentWidgetRingsUseCase,
  private val checkCategorySameUseCase: CheckCategoryAlreadyOpenedUseCase,
  private val connectivityObserver: ConnectivityHolder,
) : ViewModel() {

  // The paged Listing is built once per ViewModel with the configured page size. Its flows run in
  // viewModelScope and are cancelled when the ViewModel is cleared.
  private val repoResult: Listing<FeedItem> = newsFeedUseCase(
    newsFeedConfig.pageSize,
    feedSource,
    viewModelScope,
  )

  private val _networkState = MutableLiveData<NetworkState>()
  private val networkState: LiveData<NetworkState> = _networkState

  // Exposed as LiveData on the scope's context, so collection only runs while something observes
  // it.
  private val posts: LiveData<PagedList<FeedItem>> =
    repoResult.pagedList.asLiveData(viewModelScope.coroutineContext)

  private val refreshState: LiveData<RefreshState> =
    repoResult.refreshState
      .onEach {
        // Every refresh that enters a LoadingState also refreshes the trending topics, so both
        // reload together on pull to refresh or a reload.
        if (it.loadState is LoadingState) refreshTrendingTopics()
      }
      .asLiveData(viewModelScope.coroutineContext)

  private val _hasBookmarkFtueDisplayedLiveData = MutableLiveData<Event<Boolean>>()
  private val hasBookmarkFtueDisplayedLiveData: LiveData<Event<Boolean>> =
    _hasBookmarkFtueDisplayedLiveData

  private val autoRefresh: AutoRefreshViewModelEventHandler =
    newsFeedAutoRefreshUseCase(NewsFeedAutoRefreshUseCaseData(feedSource, viewModelScope))

  private val _tabChangeRequestLiveData = MutableLiveData<Event<Boolean>>()
  val tabChangeRequestLiveData: LiveData<Event<Boolean>> = _tabChangeRequestLiveData

  private val _newsFeedUiState: MutableLiveData<NewsFeedUiState> =
    MutableLiveData(NewsFeedUiState())

  val newsFeedUiState: LiveData<NewsFeedUiState> = _newsFeedUiState

  private val _navigationOpenableLiveData = MutableLiveData<Event<Boolean>>()
  val navigationOpenableLiveData: LiveData<Event<Boolean>> = _navigationOpenableLiveData

  private val _navigationIntentLiveData = MutableLiveData<Event<Boolean>>()
  val navigationIntentLiveData: LiveData<Event<Boolean>> = _navigationIntentLiveData

  private val _navigationHyperlinkLiveData = MutableLiveData<Event<Boolean>>()
  val navigationHyperlinkLiveData: LiveData<Event<Boolean>> = _navigationHyperlinkLiveData

  private val _bannerLiveData = MutableLiveData<Banner>()
  private val bannerLiveData: LiveData<Banner> = _bannerLiveData

  private val _widgetLiveData = MutableLiveData<TypeProvider>()
  private val widgetLiveData: LiveData<TypeProvider> = _widgetLiveData

  private val _notificationBannerPromptLiveData = MutableLiveData<NotificationBannerPrompt>()
  private val notificationBannerPromptLiveData: LiveData<NotificationBannerPrompt> =
    _notificationBannerPromptLiveData

  private val isPremiumLiveData: LiveData<Result> = isPremiumActiveUserDataFlowUseCase(
    Unit,
  ).asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

  // Only category feeds have a header handler. For TrendingTopics it stays null, and callers must
  // handle the null case.
  private val feedHeaderHandler: FeedHeaderRefreshHandler? = when (feedSource) {
    is FeedSource.Category ->
      unwrapResult(feedHeaderRefreshUseCase(feedSource.categoryInfo)) as FeedHeaderRefreshHandler?

    is FeedSource.TrendingTopics -> null
  }

  // Auto refresh widget wrappers, keyed by a Long id. A second put with the same key replaces the
  // earlier wrapper.
  private val autoRefreshWidgetJobsMap = HashMap<Long, AutoRefreshWidgetUseCaseWrapper>()
  private val _catDisplayName = MutableLiveData<String>()
  private val catDisplayName: LiveData<String> = _catDisplayName
  private val _trendingTopicsResult = MutableLiveData<TrendingTopicWidgetData>()
  private val trendingTopicsResult = _trendingTopicsResult

  private val _persistentWidgetResult = MutableLiveData<PersistentWidgetData>()
  private val persistentWidgetResult: LiveData<PersistentWidgetData> = _persistentWidgetResult
  // Starts as Event(true), so the first consumer scrolls the persistent widget rings to the left.
  private val _persistentWidgetScrollToLeft =
    MutableStateFlow<Event<Boolean>>(Event(true))
  private val persistentWidgetScrollToLeft: StateFlow<Event<Boolean>> = _persistentWidgetScrollToLeft
  private val _showCategorySnackBar = MutableLiveData<Event<Boolean>>()
  private val showCategorySnackBar: LiveData<Event<Boolean>> = _showCategorySnackBar
  private val isConnected: StateFlow<Boolean> = connectivityObserver()
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

  init {
    if (feedSource is FeedSource.Category) {
      val categoryInfo = feedSource.categoryInfo
      // The banner is loaded in its own coroutine, so a slow banner does not hold up the widget or
      // the feed.
      viewModelScope.launch {
        _bannerLiveData.value = bannerUseCase(categoryInfo)
      }
      // The top widget and the notification banner prompt are only fetched for the home category.
      if (categoryInfo.isHome()) {
        viewModelScope.launch {
          _widgetLiveData.value = widgetUseCase()
        }
      }
    }

    // Keeps the UI state in step with the auto refresh handler for as long as the ViewModel lives.
    viewModelScope.launch {
      autoRefresh.autoRefreshState.collect { autoRefreshState ->
        _newsFeedUiState.value = _newsFeedUiState.value?.copy(autoRefreshState = autoRefreshState)
      }
    }

    // The UI state is updated inside map, before collect sets _networkState, so newsFeedUiState
    // already holds a network state when networkState observers see it.
    viewModelScope.launch {
      repoResult.networkState
        .map { networkState ->
          _newsFeedUiState.value = _newsFeedUiState.value?.copy(networkState = networkState)
          networkState
        }
        .collect { networkState ->
          _networkState.value = networkState
        }
    }

    // Trending topics load once now, and again on each initialNetworkState emission, so a first
    // load that fails or is stale gets retried after the first page request.
    if (isTrendingTopicsEnabled()) {
      refreshTrendingTopics()
      viewModelScope.launch {
        repoResult.initialNetworkState.collect {
          refreshTrendingTopics()
        }
      }
    }
    // The persistent widget loads on every creation. The false argument is passed on to
    // refreshPersistentWidget, whose effect is not shown here.
    refreshPersistentWidget(false)
    if (feedSource is FeedSource.Category) {
      val categoryInfo = feedSource.categoryInfo
      if (categoryInfo.isHome()) {
        viewModelScope.launch {
          _notificationBannerPromptLiveData.value = notificationBannerPromptUseCase(categoryInfo)
        }
      }
    }

    // The session flag asks for one shuffle; it is cleared before shuffling.
    if (newsFeedAppSessionProps.shouldShuffleFeed) {
      // The flag is cleared before the shuffle calls, so a later ViewModel in the same session
      // does not shuffle again, even if the shuffle fails.
      newsFeedAppSessionProps.shouldShuffleFeed = false
      shuffleNewsFeed()
      shufflePersistentWidgetRings()
    }
  }
}
