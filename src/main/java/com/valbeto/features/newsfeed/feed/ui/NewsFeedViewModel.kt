package com.valbeto.features.newsfeed.feed.ui

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.subscription4.ObserveSubscriptionEntityUseCase
import network.ConnectivityHolder
import app.base.Event
import app.type.TypeProvider
import app.cache.BookmarkStoryUseCase
import app.ads2.AdEventTracker
import session.NewsFeedAppSessionProps
import chart.TabularChartWidgetProps
import app.result.NetworkState
import state.RefreshState
import state.PremiumState

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.AutoRefreshViewModelEventHandler
import androidx.paging.Listing
import androidx.paging.PagedList
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.banner.domain.CloseBannerUseCase
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import com.valbeto.features.newsfeed.banner.utils.BannerTelemetry
import com.valbeto.features.newsfeed.banner.utils.WidgetTelemetry
import com.valbeto.features.newsfeed.categoires.domain.FeedSourceLastTimeUpdateUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshCricketWidgetUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshElectionFacesWidgetUseCase
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshMarketWatchUseCase
import com.valbeto.features.newsfeed.feed.domain.GenericFeedCardDismissUseCase
import com.valbeto.features.newsfeed.feed.domain.GetDisplayCategoryNameUseCase
import com.valbeto.features.newsfeed.feed.domain.NewsFeedHomeDeepLinkUseCase
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase
import com.valbeto.features.newsfeed.feed.domain.ShuffleNewsFeedUseCase
import com.valbeto.features.newsfeed.feed.telemetry.ElectionFacesWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.IconsWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.MarketWatchWidgetTelemetry
import com.valbeto.features.newsfeed.feed.telemetry.ScoreWidgetTelemetry
import com.valbeto.features.newsfeed.feedheader.domain.FeedHeaderRefreshHandler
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
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetRingClickedUseCase
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetUseCase
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import java.util.HashMap

// View model for the news feed screen. It holds the use cases, telemetry,
// connectivity state and the live data the screen observes.
class NewsFeedViewModel : ViewModel() {

    /**
     * Held so a running persistent widget load can be found again and cancelled. Null means no
     * load has been started.
     */
    private var persistentWidgetJob: Job? = null

    /**
     * Same role as persistentWidgetJob, for the trending topics load. Null until a load is
     * started.
     */
    private var trendingTopicJob: Job? = null

    private val appContext: Context
    private val newsShareUseCase: NewsShareUseCase

    internal val feedSource: FeedSource

    private val feedSourceLastTimeUpdateUseCase: FeedSourceLastTimeUpdateUseCase

    internal val openNewsDetailUseCase: OpenNewsDetailUseCase

    internal val categoryDeepLinkUseCase: CategoryDeepLinkUseCase

    private val newsFeedHomeDeepLinkUseCase: NewsFeedHomeDeepLinkUseCase

    private val videoStoryDeepLinkUseCase: VideoStoryDeepLinkUseCase

    internal val newsFeedTelemetry: NewsFeedTelemetry

    private val newsFeedAppSessionProps: NewsFeedAppSessionProps

    private val closeBannerUseCase: CloseBannerUseCase

    private val bannerTelemetry: BannerTelemetry

    internal val genericFeedCardDismissUseCase: GenericFeedCardDismissUseCase

    private val widgetTelemetry: WidgetTelemetry

    private val tabularChartWidgetProps: TabularChartWidgetProps

    private val bookmarkUseCase: BookmarkStoryUseCase

    private val bookmarkTelemetry: BookmarkTelemetry

    private val setBookmarkProfileFtueStateUseCase: SetBookmarkProfileFtueStateUseCase

    internal val mediaPreviewDeepLinkUseCase: MediaPreviewDeepLinkUseCase

    private val isPremiumActiveUserDataFlowUseCase: ObserveSubscriptionEntityUseCase

    private val shuffleNewsFeedUseCase: ShuffleNewsFeedUseCase

    private val feedWidgetTelemetry: FeedWidgetTelemetry

    private val openSubCategoryPageDeepLinkUseCase: OpenSubCategoryPageDeepLinkUseCase

    private val notificationBannerPromptRepository: NotificationBannerPromptRepository

    private val adsTelemetry: AdEventTracker

    private val autoRefreshCricketWidgetUseCase: AutoRefreshCricketWidgetUseCase
    /**
     * Each auto-refresh use case has a matching widget telemetry field below, for cricket scores,
     * election faces and market watch.
     */
    private val autoRefreshElectionFacesWidgetUseCase: AutoRefreshElectionFacesWidgetUseCase
    private val autoRefreshMarketWatchUseCase: AutoRefreshMarketWatchUseCase

    private val scoreWidgetTelemetry: ScoreWidgetTelemetry

    private val getDisplayCategoryNameUseCase: GetDisplayCategoryNameUseCase

    private val electionFacesWidgetTelemetry: ElectionFacesWidgetTelemetry
    private val marketWatchWidgetTelemetry: MarketWatchWidgetTelemetry
    private val iconsWidgetTelemetry: IconsWidgetTelemetry

    private val trendingTopicUseCase: TrendingTopicsUseCase
    private val persistentWidgetUseCase: PersistentWidgetUseCase
    internal val persistentWidgetRingClickedUseCase: PersistentWidgetRingClickedUseCase
    private val shufflePersistentWidgetRingsUseCase: ShufflePersistentWidgetRingsUseCase

    /**
     * Declared under the name checkCategorySameUseCase, though its type is
     * CheckCategoryAlreadyOpenedUseCase.
     */
    private val checkCategorySameUseCase: CheckCategoryAlreadyOpenedUseCase

    private val connectivityObserver: ConnectivityHolder

    /**
     * Paging listing for feed items. The posts, networkState and refreshState streams have the
     * same element types as a listing's parts.
     */
    private val repoResult: Listing<FeedItem>

    /**
     * Written by other code in this module through the internal mutable field. Screens observe it
     * through the read-only networkState below, so only module code can push new values. The same
     * split applies to each underscore-prefixed field and its read-only twin.
     */
    internal val _networkState = MutableLiveData<NetworkState>()

    private val networkState: LiveData<NetworkState>

    private val posts: LiveData<PagedList<FeedItem>>

    private val refreshState: LiveData<RefreshState>

    /**
     * Kept private, unlike the internal mutable fields. Only this class can post to this stream
     * and to the tab change, hyperlink, snack bar and category name streams.
     */
    private val _hasBookmarkFtueDisplayedLiveData = MutableLiveData<Event>()

    private val hasBookmarkFtueDisplayedLiveData: LiveData<Event>

    private val autoRefresh: AutoRefreshViewModelEventHandler

    private val _tabChangeRequestLiveData = MutableLiveData<Event>()

    private val tabChangeRequestLiveData: LiveData<Event>

    /**
     * MutableLiveData created without an initial value has no value until the first set. Observers
     * receive nothing before then, and reading the value returns null.
     */
    internal val _newsFeedUiState = MutableLiveData<NewsFeedUiState>()

    private val newsFeedUiState: LiveData<NewsFeedUiState>

    internal val _navigationOpenableLiveData = MutableLiveData<Event>()

    private val navigationOpenableLiveData: LiveData<Event>

    internal val _navigationIntentLiveData = MutableLiveData<Event>()

    private val navigationIntentLiveData: LiveData<Event>

    private val _navigationHyperlinkLiveData = MutableLiveData<Event>()

    private val navigationHyperlinkLiveData: LiveData<Event>

    internal val _bannerLiveData = MutableLiveData<Banner>()

    private val bannerLiveData: LiveData<Banner>

    internal val _widgetLiveData = MutableLiveData<TypeProvider>()

    private val widgetLiveData: LiveData<TypeProvider>

    internal val _notificationBannerPromptLiveData = MutableLiveData<NotificationBannerPrompt>()

    private val notificationBannerPromptLiveData: LiveData<NotificationBannerPrompt>

    /**
     * Read-only premium state with no mutable twin here, unlike most streams in this class.
     */
    private val isPremiumLiveData: LiveData<PremiumState>

    private val feedHeaderHandler: FeedHeaderRefreshHandler

    // Auto-refresh widget jobs, keyed by widget id
    private val autoRefreshWidgetJobsMap: HashMap<Long, AutoRefreshWidgetUseCaseWrapper>

    /**
     * Holds the display name of the current category. Like the other value-less MutableLiveData
     * fields, it stays empty until first set.
     */
    private val _catDisplayName = MutableLiveData<String>()

    private val catDisplayName: LiveData<String>

    /**
     * Internal so module code can publish trending topic data that the read-only
     * trendingTopicsResult exposes.
     */
    internal val _trendingTopicsResult = MutableLiveData<TrendingTopicWidgetData>()

    private val trendingTopicsResult: LiveData<TrendingTopicWidgetData>

    /**
     * Internal so module code can publish persistent widget data that the read-only
     * persistentWidgetResult exposes.
     */
    internal val _persistentWidgetResult = MutableLiveData<PersistentWidgetData>()

    private val persistentWidgetResult: LiveData<PersistentWidgetData>

    /**
     * A StateFlow always holds a value and skips re-emitting one equal to the current value, so
     * setting the same Boolean twice notifies collectors only once. This differs from the LiveData
     * fields, which deliver every set.
     */
    private val _persistentWidgetScrollToLeft: MutableStateFlow<Boolean>

    private val persistentWidgetScrollToLeft: StateFlow<Boolean>

    private val _showCategorySnackBar = MutableLiveData<Event>()

    private val showCategorySnackBar: LiveData<Event>

    /**
     * Being a StateFlow, this always has a current connectivity value to read, with no null state
     * before the first emission.
     */
    private val isConnected: StateFlow<Boolean>
}
