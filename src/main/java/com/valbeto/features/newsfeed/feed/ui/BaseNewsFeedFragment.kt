/*
 * Abstract base screen that shows a news feed list and hands every user action in it to
 * NewsFeedViewModel. In onViewCreated, initUi builds screenInfo, runs Dagger injection, lets the
 * subclass set up the toolbar, and then wires a RecyclerView adapter with three header rows and a
 * retry footer. Data flows one way, from view-model LiveData and Event streams into the adapter,
 * headers, refresh spinner, toasts, snackbars and navigation. Two optional horizontal strips,
 * trending topics and a persistent widget, sit above the list and take over the AppBarLayout
 * elevation while visible. Lifecycle callbacks switch the view model's refresh jobs on and off.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.ads2.AdViewManager
import app.ads2.AdsCallback
import ads.AdParamsHolder
import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.remoteconfig.AppConfigKey
import analytics.ArticleMetadata

import androidx.collection.LongSparseArray
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import cardnavigation.VelsaVexNavigator

import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import com.valbeto.features.newsfeed.banner.ui.BannerRecyclerViewHeader
import com.valbeto.features.newsfeed.banner.ui.NotificationBannerPromptRecyclerViewHeader
import com.valbeto.features.newsfeed.banner.ui.WidgetRecyclerViewHeader
import com.valbeto.features.newsfeed.common.toHyperLink
import com.valbeto.features.newsfeed.databinding.FragmentNewsFeedBinding
import com.valbeto.features.newsfeed.feed.dagger.DaggerNewsFeedComponent
import com.valbeto.features.newsfeed.feed.dagger.NewsFeedModule
import com.valbeto.features.newsfeed.feed.domain.ActionType
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedViewTracker
import com.valbeto.features.newsfeed.feed.ui.utils.RecyclerViewAutoScroller
import com.valbeto.features.newsfeed.persistentwidget.PersistentWidgetAdapter
import com.valbeto.features.newsfeed.persistentwidget.PersistentWidgetViewHolder
import com.valbeto.features.newsfeed.trendingtopics.ui.InfiniteTrendingTopicAdapter
import com.valbeto.libraries.velsavex.model.cardtype.DefaultVelsaVex
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2
import com.valbeto.libraries.velsavex.viewholder.ActionProp
import com.valbeto.libraries.newscommonmodels.data.domain.ShareContent
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ElectionFacesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SeriesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models.ImageStoryGalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import com.valbeto.libraries.widget.Action
import com.valbeto.libraries.widget.widgettypes.TabularChartWidget
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import app.config.keys.RemoteConfigKeys as UserPrefKey
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import network.NetworkModule as DatabaseModule
import app.registry3.Hyperlink as HyperLink
import app.registry3.DeepLinkOpenable
import articles.ArticleFetcher as ComponentHolder
import dimens.dp
import java.lang.Exception as DisplayableException
import app.features2.FeatureResolver
import app.image2.GlideImageCache
import app.image2.ImageLoader
import app.image2.ImageSize
import app.image2.ImageSizes
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import links.launchLinkAction
import app.base.contentIfNotHandled
import linktype.toHyperLinkType
import logging.Logger
import app.nav.util.NavHelpers
import app.result.ErrorState as NetworkError
import app.result.LoadingState
import app.adapter.FooterManager
import app.adapter.HeadersManager
import app.adapter.RetryStateItem
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import app.watermark.buildShareText
import com.google.android.material.snackbar.Snackbar as CitySelectionSnackbar
import startup.StartupCheckpoint
import app.theme.ThemeUtils.resolveColorAttr as getColorCompat
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.impression.ImpressionActivityCallbacks
import user.isPremiumUser
import results.ResultUtils
import app.type.TypeProvider

abstract class BaseNewsFeedFragment : BaseFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not keep a view tree it no longer shows.
     */
    private var _binding: FragmentNewsFeedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding: FragmentNewsFeedBinding get() = _binding!!

    /**
     * Filled by initDagger's inject(this). The viewModels delegate below reads it lazily, so
     * newsFeedViewModel must not be touched before initUi has run initDagger.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to this fragment through the androidx viewModels delegate and is
     * created by the injected factory on first access.
     */
    val newsFeedViewModel: NewsFeedViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Assigned once in initUi, before injection, and read by nearly every callback and observer.
     * Any callback that fires before initUi would hit an uninitialized lateinit.
     */
    lateinit var screenInfo: ScreenInfo

    /**
     * Injected session ad parameters; onViewCreated copies them into
     * adsRequestLoadManager.targeting after injection has happened.
     */
    @Inject
    lateinit var adsAppSessionProps: AdParamsHolder

    /**
     * Handed to NewsFeedViewTracker when the list is set up in initUi.
     */
    @Inject
    lateinit var impressionTracker: ImpressionActivityCallbacks

    /**
     * The snackbar currently on screen, kept so that showAlertMessageSnackBar can refuse to stack
     * a second one; it is dismissed and dropped in onDestroyView.
     */
    private var alertMessageSnackBar: CitySelectionSnackbar? = null

    /**
     * Holds what the subclass's initUIObservers returned. onStop records the last visit time only
     * when this is true.
     */
    private var listInitialized: Boolean = false
    /**
     * Wall-clock milliseconds captured at the start of onViewCreated; the feed observer logs the
     * elapsed time each time a list is committed.
     */
    private var loadTimeTacking: Long = 0

    /**
     * The main feed list, looked up in initUi and nulled in onDestroyView, which is why every use
     * goes through a null-safe call.
     */
    private var recyclerViewNewsFeed: RecyclerView? = null
    /**
     * Retry footer row that receives every networkState emission; clicking it calls
     * newsFeedViewModel.retry().
     */
    private var networkStateRecyclerViewFooter: RetryStateItem? = null
    private var newsFeedAdapter: NewsFeedAdapter? = null
    private var updateButton: Button? = null
    /**
     * Saved Parcelable states keyed by long id, shared with the adapter. It lives on the fragment
     * rather than the view and is not cleared in onDestroyView, so entries survive a re-created
     * view while this fragment instance lives.
     */
    private val previousScrolledStateList = LongSparseArray<Parcelable?>()
    /**
     * Ad view manager shared with the adapter. It is cleared on pull-to-refresh, on the update
     * button and in onDestroyView so ad views do not carry over into a new list.
     */
    private val adsRequestLoadManager = AdViewManager()

    /**
     * Impression tracker for the feed list, registered on the view lifecycle in initUi and dropped
     * in onDestroyView.
     */
    private var mViewTracker: NewsFeedViewTracker? = null

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var relativeTimeFormatter: RelativeTimeFormatter

    @Inject
    lateinit var feedBlogRelativeTimeFormatter: TimeFormatter

    /**
     * Called repeatedly: in onViewCreated, on every category click, and whenever a committed list
     * is logged.
     */
    abstract fun getFeedSourceNewsFeedFragmentData(): FeedSource
    /**
     * Its result is stored in listInitialized; a subclass can delegate to initMainListUIObservers,
     * which always returns true. It runs after the adapter exists, so observers can submit into
     * it.
     */
    abstract fun initUIObservers(feedSource: FeedSource): Boolean
    /**
     * Called from initUi after injection, so the implementation may use injected members and
     * newsFeedViewModel.
     */
    abstract fun setupToolbar(
        toolbar: MaterialToolbar,
        feedSource: FeedSource,
        screenInfo: ScreenInfo,
        appBar: AppBarLayout
    )

    /**
     * Called once from initUi before injection; the result also goes into NewsFeedModule, so the
     * view model is built with this same screen info.
     */
    abstract fun getScreenInfo(feedSource: FeedSource): ScreenInfo

    companion object {
        /**
         * Fixed image size of 256 used as the share image size in shareNews.
         */
        val IMAGE_SIZE_FEED = ImageSize(256)
        /**
         * Chosen once, when the companion object is first initialized, by
         * ImageSizes.selectImageSize().
         */
        val IMAGE_SIZE_BIG_IMAGE_FEED = ImageSize(
            ImageSizes.selectImageSize()
        )

    }

    /**
     * Registers the list, navigation, refresh, UI-state, snackbar and connectivity observers. It
     * must run after initAdapter, because the feed observer submits into newsFeedAdapter and the
     * refresh and footer handlers expect their views to be set.
     */
    fun initMainListUIObservers(): Boolean {
        initFeedListObserver()
        initNavigationObserver()
        initSwipeToRefresh()
        initUiStateObserver()
        initCategorySnackBarObserver()
        initNetworkConnectivityObserver()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container, because the fragment manager attaches the
        // returned root itself.
        _binding = FragmentNewsFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fragment can outlive its view, for example on the back stack. Every view-bound reference
     * is therefore dropped here so that the next onCreateView starts clean.
     */
    override fun onDestroyView() {
        _binding = null
        Logger.extraInfoLog(" ViewTracker :  onDestroyView")
        mViewTracker = null

        // Ads are released before the adapter that displays them is dropped.
        adsRequestLoadManager.clear()
        newsFeedAdapter = null
        networkStateRecyclerViewFooter = null
        updateButton = null
        recyclerViewNewsFeed = null
        // The snackbar is dismissed before the reference is cleared, so it does not stay attached
        // to a destroyed coordinator layout.
        alertMessageSnackBar?.dismiss()
        alertMessageSnackBar = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Auto-refresh is turned off when paused and back on in onResume, so it only runs while
        // the screen is in the foreground.
        newsFeedViewModel.enableAutoRefresh(enable = false, forceReset = false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        newsFeedViewModel.enableAutoRefresh(enable = true, forceReset = false)
    }

    override fun onStart() {
        super.onStart()
        // Widget refresh jobs run between onStart and onStop; onStop stops them again.
        newsFeedViewModel.startAllAutoRefreshWidgetJobs()
    }

    override fun onStop() {
        // The header refresh is stopped on every stop. The last-visit timestamp is written only
        // once the list observers were set up successfully.
        newsFeedViewModel.stopHeaderRefresh()
        if (listInitialized) {
            newsFeedViewModel.updateLastVisitTime()
        }
        newsFeedViewModel.stopAllAutoRefreshWidgetJobs()
        super.onStop()
    }

    fun onFragmentSelectInTabView() {

    }

    fun onFragmentUnSelectInTabView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timestamp is taken before any setup, so the logged time difference covers injection,
        // adapter creation and the first list diff.
        loadTimeTacking = System.currentTimeMillis()

        val feedSource = getFeedSourceNewsFeedFragmentData()
        Logger.tag("loadTimeTacking")
        Logger.extraInfoLog("onViewCreated ")
        // Leaves a crash-report breadcrumb with the feed id and the current time, so a later crash
        // log shows which category or trending topic was opened last.
        when (feedSource) {
            is FeedSource.Category -> {
                CrashReporter.getInstance()
                    .log("last_cat_id : ${feedSource.categoryInfo.catId} at : ${System.currentTimeMillis()}")
            }

            is FeedSource.TrendingTopics -> {
                CrashReporter.getInstance()
                    .log("last_tt_id : ${feedSource.trendingTopicInfo.id} at : ${System.currentTimeMillis()}")
            }
        }
        // initUi performs injection, so adsAppSessionProps can only be read after it; swapping
        // these two lines would throw on the uninitialized lateinit.
        initUi(view, feedSource)
        adsRequestLoadManager.targeting = adsAppSessionProps
    }


    private fun showSectionAllNews(position: Int, data: SectionHeaderData) {
        newsFeedViewModel.handleSectionHeaderClick(position, data)
    }

    /**
     * A new anonymous callback is built per call. Impressions and clicks are logged and forwarded
     * to the view model together with the current screenInfo.
     */
    private fun getAdsCallback(): AdsCallback = object : AdsCallback {
        override fun onAdImpression(adUnitId: String, position: Int) {
            Logger.d("ADS: onAdImpression: unitId:$adUnitId, position:$position")
            newsFeedViewModel.trackAdImpression(adUnitId, position, screenInfo)
        }

        override fun onAdClicked(adUnitId: String, position: Int) {
            Logger.d("ADS: onAdClicked: unitId:$adUnitId, position:$position")
            newsFeedViewModel.trackAdClicked(adUnitId, position, screenInfo)
        }

        override fun onAdLoaded(adUnitId: String, position: Int) {
        }

        override fun onAdFailedToLoad(adUnitId: String, position: Int) {

        }
    }

    /**
     * Adapter event bridge. Each override turns a row event into one view-model call and appends
     * screenInfo where the view-model method takes it, so rows never see the screen context
     * themselves.
     */
    private fun getNewsFeedAdapterCallback(): NewsFeedAdapter.Callback =
        object : NewsFeedAdapter.Callback {
            override fun onItemClicked(
                position: Int,
                newsFeedParsedDataModel: NewsFeedParsedDataModel,
                deeplink: String,
                isWeeklyPlanClick: Boolean
            ) {
                newsFeedViewModel.handleNewsClicked(
                    position,
                    newsFeedParsedDataModel,
                    screenInfo,
                    deeplink,
                    isWeeklyPlanClick
                )
            }

            // The id of this fragment's own feed source is sent along with the clicked item.
            override fun onCategoryClicked(position: Int, newsFeedParsedDataModel: NewsFeedParsedDataModel) {
                newsFeedViewModel.openCategoryOrWarn(
                    position,
                    getFeedSourceNewsFeedFragmentData().feedSourceId(),
                    newsFeedParsedDataModel
                )
            }

            override fun onBookmarkIconClicked(
                position: Int,
                newsFeedParsedDataModel: NewsFeedParsedDataModel,
                isBookmarked: Boolean
            ) {
                newsFeedViewModel.handleBookmarkIconClicked(
                    position,
                    isBookmarked,
                    newsFeedParsedDataModel,
                    screenInfo
                )
            }

            override fun onShareClicked(
                position: Int,
                newsFeedParsedDataModel: NewsFeedParsedDataModel,
                isWeeklyPlan: Boolean
            ) {
                // Nothing is shared here. The share sheet is opened later by shareNews, when
                // newsFeedUiState delivers a navigateToShare event.
                newsFeedViewModel.handleShareIconClicked(newsFeedParsedDataModel, isWeeklyPlan)
            }

            override fun onVideoStoryClicked(position: Int, videoStory: VideoStory) {
                newsFeedViewModel.onVideoStoryClicked(position, videoStory)
            }

            override fun onMediaPreviewClicked(
                position: Int,
                newsFeedParsedDataModel: NewsFeedParsedDataModel,
                gmaAdTagUrl: String?
            ) {
                // The optional ad tag URL from the row is passed through unchanged and may be
                // null.
                newsFeedViewModel.handleMediaItemClicked(position, screenInfo, newsFeedParsedDataModel, gmaAdTagUrl)
            }

            override fun onIconsWidgetItemClicked(
                position: Int,
                item: IconsWidgetFeedItem,
                ctaLink: String?,
                widgetType: String?,
                viewType: Int,
                ctaIconType: String
            ) {
                newsFeedViewModel.onIconsWidgetItemClick(
                    ctaLink,
                    position,
                    item,
                    screenInfo,
                    widgetType,
                    viewType,
                    ctaIconType
                )
            }

            override fun onIconsWidgetShown(
                feedItemPosition: Int,
                id: Long,
                widgetTitle: String,
                position: Int
            ) {
                newsFeedViewModel.onIconsWidgetCardShown(feedItemPosition, id, widgetTitle, position)
            }

            // The icons-widget gone event is accepted but not forwarded.
            override fun onIconsWidgetGone(
                feedItemPosition: Int,
                id: Long
            ) {
            }

            override fun onIconsWidgetShareClicked(position: Int, item: IconsWidgetFeedItem, shareData: String) {
                newsFeedViewModel.onIconsWidgetShareClick(shareData, item, screenInfo)
            }

            override fun onImageStoryGalleryAllClicked(
                position: Int,
                imageStoryFeedItem: ImageStoryGalleryFeedItem,
                clickSource: String
            ) {
                newsFeedViewModel.handleImageStoryAllClicked(
                    widgetId = imageStoryFeedItem.id,
                    feedItem = imageStoryFeedItem,
                    position = position,
                    clickSource = clickSource,
                    screenInfo = screenInfo,
                )
            }

            override fun onImageStoryGalleryWidgetScrolled(
                position: Int,
                imageStoryFeedItem: ImageStoryGalleryFeedItem,
                count: Int
            ) {
                newsFeedViewModel.handleImageStoryWidgetScrolled(
                    feedItem = imageStoryFeedItem,
                    position = position,
                    itemIndex = count,
                    screenInfo = screenInfo,
                )
            }

            override fun onImageStoryGalleryItemClicked(
                position: Int,
                id: Long,
                imageStoryFeedItem: ImageStoryGalleryFeedItem,
                widgetPosition: Int,
                clickSource: String
            ) {
                newsFeedViewModel.handleImageStoryItemClicked(
                    imageStoryFeedItem.id,
                    imageStoryFeedItem,
                    id,
                    position,
                    clickSource,
                    widgetPosition,
                    screenInfo
                )
            }

            override fun onImageStoryGalleryWidgetShown(
                position: Int,
                imageStoryFeedItem: ImageStoryGalleryFeedItem
            ) {
                newsFeedViewModel.handleImageStoryWidgetShown(
                    imageStoryFeedItem,
                    position,
                    screenInfo = screenInfo,
                )
            }

            override fun onElectionFacesItemClicked(
                feedItemPosition: Int,
                item: ElectionFacesFeedItem,
                itemPosition: Int
            ) {
                newsFeedViewModel.onElectionFacesItemClicked(
                    feedItemPosition,
                    item,
                    screenInfo,
                    itemPosition
                )
            }

            override fun onElectionFacesAllItemClicked(feedItemPosition: Int, item: ElectionFacesFeedItem) {
                newsFeedViewModel.onElectionFacesAllItemClicked(feedItemPosition, item, screenInfo)
            }


            override fun onElectionFacesCardShown(
                feedItemPosition: Int,
                widgetData: AutoRefreshWidgetData
            ) {
                newsFeedViewModel.onElectionFacesCardShown(feedItemPosition, widgetData)
            }

            override fun onElectionFacesCardGone(feedItemPosition: Int, widgetId: Long) {
                newsFeedViewModel.onElectionFacesCardGone(feedItemPosition, widgetId)
            }

            override fun onScoreItemClicked(position: Int, item: ScoreFeedItem) {
                newsFeedViewModel.onScoreItemClicked(position, item, screenInfo)
            }

            override fun onScoreItemShareClicked(position: Int, item: ScoreFeedItem) {
                newsFeedViewModel.onScoreItemShareClicked(position, item, screenInfo)
            }

            override fun onScoreCardShown(
                feedItemPosition: Int,
                item: AutoRefreshWidgetData
            ) {
                newsFeedViewModel.onScoreCardShown(feedItemPosition, item)
            }

            override fun onScoreCardGone(feedItemPosition: Int, widgetId: Long) {
                newsFeedViewModel.onScoreCardGone(feedItemPosition, widgetId)
            }

            // A card-body click reuses the category-click path, using the card's own actionData as
            // the deep link and the fixed label "Widget Body" as text. A chip click below passes
            // the chip's deep link and category name instead.
            override fun onMarketCardClicked(position: Int, item: MarketWatchFeedItem) {
                newsFeedViewModel.onMarketWatchCategoryClicked(
                    deeplink = item.data.actionData,
                    position = position,
                    feedItem = item,
                    screenInfo = screenInfo,
                    text = "Widget Body"
                )
            }


            override fun onMarketChipClicked(
                position: Int,
                item: MarketWatchFeedItem,
                deeplink: String?,
                categoryName: String,
            ) {
                newsFeedViewModel.onMarketWatchCategoryClicked(
                    deeplink = deeplink,
                    position = position,
                    feedItem = item,
                    screenInfo = screenInfo,
                    text = categoryName,
                )
            }

            override fun onMarketWatchShown(
                feedItemPosition: Int,
                item: AutoRefreshWidgetData
            ) {
                newsFeedViewModel.onMarketWatchCardShown(feedItemPosition, item)
            }

            override fun onMarketWatchGone(
                feedItemPosition: Int,
                id: Long
            ) {
                newsFeedViewModel.onMarketWatchCardGone(feedItemPosition, id)
            }

            override fun onVelsaVexClicked(
                position: Int,
                velsaVexFeedItem: VelsaVexFeedItem,
                action: GenericCardAction,
                actionProp: ActionProp?
            ) {
                // Navigation happens right away in the fragment, using screenInfo.current as the
                // source. Analytics follow, and the card is dismissed only when its data has
                // dismissOnClick set.
                VelsaVexNavigator.handleVelsaVexAction(
                    requireContext(),
                    screenInfo.current,
                    action
                )
                newsFeedViewModel.onGenericFeedCardClicked(
                    card = velsaVexFeedItem.data,
                    clickType = actionProp?.title,
                    source = actionProp?.cta,
                    position = position
                )

                if(velsaVexFeedItem.data.dismissOnClick) {
                    // Same dismissal as onGenericFeedCardDismissed, but with an explicit postId.
                    // The row position travels as categoryId and the action title as broadcastId.
                    newsFeedViewModel.dismissGenericFeedCard(
                        postId = 600,
                        velsaVexFeedItem = velsaVexFeedItem,
                        broadcastId = actionProp?.title,
                        categoryId = position
                    )
                }
            }

            override fun onGenericFeedCardDismissed(
                position: Int,
                velsaVexFeedItem: VelsaVexFeedItem,
                actionProp: ActionProp?
            ) {
                // The row position is passed as categoryId and the action title as broadcastId,
                // matching the click path above.
                newsFeedViewModel.dismissGenericFeedCard(
                    velsaVexFeedItem = velsaVexFeedItem,
                    broadcastId = actionProp?.title,
                    categoryId = position
                )
            }

            override fun onVelsaVexShown(feedItemPosition: Int, velsaVexFeedItem: VelsaVexFeedItem) {
                // The CTA sent with the shown event depends on the layout: VelsaVexType1 gives
                // cta, VelsaVexType2 gives cta1, DefaultVelsaVex gives fallbackData.cta, and any
                // other layout sends null.
                val card = velsaVexFeedItem.data.layout
                newsFeedViewModel.onGenericFeedCardShown(
                    velsaVexFeedItem.data,
                    when (card) {
                        is VelsaVexType1 -> card.cta
                        is VelsaVexType2 -> card.cta1
                        is DefaultVelsaVex -> card.fallbackData.cta
                        else -> null
                    },
                    feedItemPosition
                )
            }

            override fun onPodcastClicked(feedItemPosition: Int, newsFeedParsedDataModel: NewsFeedParsedDataModel) {
                newsFeedViewModel.handlePodcastClicked(newsFeedParsedDataModel, screenInfo)
            }

            override fun onVideoImageGalleryItemClicked(
                position: Int,
                id: Int ,
                galleryFeedItem: GalleryFeedItem,
                clickSource: String
            ) {
                // The gallery item id is an Int here, unlike the Long ids used by the image-story
                // callbacks.
                newsFeedViewModel.handleGalleryClicked(position, id, screenInfo, galleryFeedItem, clickSource)
            }

            override fun onVideoImageGalleryWidgetShown(
                position: Int,
                feedItem: GalleryFeedItem
            ) {
                newsFeedViewModel.trackVideoImageGalleryWidgetShownSessionEvent(
                    position = position,
                    feedItem = feedItem,
                    screenInfo = screenInfo,
                )
            }

            override fun onVideoImageGalleryWidgetScrolled(
                position: Int,
                feedItem: GalleryFeedItem,
                count: Int
            ) {
                newsFeedViewModel.trackVideoImageGalleryWidgetScrolledSessionEvent(
                    position = position,
                    feedItem = feedItem,
                    screenInfo = screenInfo,
                    scrollPosition = count
                )
            }

            override fun onViewMoreVideosClicked(feedItemPosition: Int) {
                newsFeedViewModel.onViewMoreVideosClicked(feedItemPosition)
            }

            override fun onSeriesStoryItemClicked(
                feedItemPosition: Int,
                newsFeedParsedDataModel: NewsFeedParsedDataModel,
                feedItem: SeriesFeedItem,
                widgetPosition: Int
            ) {
                // The adapter's feedItemPosition becomes the view model's widgetPosition, and the
                // adapter's widgetPosition becomes itemPosition.
                newsFeedViewModel.handleSeriesStoryItemClicked(
                    widgetPosition = feedItemPosition,
                    newsFeedParsedDataModel = newsFeedParsedDataModel,
                    screenInfo = screenInfo,
                    feedItem = feedItem,
                    itemPosition = widgetPosition
                )
            }

            override fun onSeriesWidgetShown(
                feedItemPosition: Int,
                feedItem: SeriesFeedItem
            ) {
                newsFeedViewModel.handleSeriesWidgetShown(
                    widgetPosition = feedItemPosition,
                    feedItem = feedItem,
                    screenInfo = screenInfo
                )
            }

            override fun onSeriesViewAllClicked(
                feedItemPosition: Int,
                feedItem: SeriesFeedItem,
                clickSource: String
            ) {
                newsFeedViewModel.handleSeriesViewAllClicked(
                    widgetPosition = feedItemPosition,
                    feedItem = feedItem,
                    screenInfo = screenInfo,
                    clickSource = clickSource
                )
            }

            override fun onSeriesWidgetScrolled(
                feedItemPosition: Int,
                feedItem: SeriesFeedItem,
                count: Int
            ) {
                newsFeedViewModel.handleSeriesWidgetScrolled(
                    widgetPosition = feedItemPosition,
                    feedItem = feedItem,
                    scrolledPosition = count,
                    screenInfo = screenInfo,
                )
            }

        }

    private fun initAdapter(feedSource: FeedSource) {
        // Retry footer row; clicking it asks the view model to retry the failed load.
        val networkStateFooterAdapterItem = RetryStateItem {
            newsFeedViewModel.retry()
        }

        // Each header builder registers a LiveData observer on viewLifecycleOwner. They must
        // therefore be created after the view exists, which initUi guarantees.
        val notificationBannerPromptRecyclerViewHeader =
            initNotificationBannerPromptRecyclerViewHeader()
        val bannerRecyclerViewHeader = initBannerRecyclerViewHeader()
        val widgetRecyclerViewItem = initWidgetRecyclerViewHeader()

        newsFeedAdapter = NewsFeedAdapter(
            adsRequestLoadManager = adsRequestLoadManager,
            adsCallback = getAdsCallback(),
            defaultImageLoader = GlideImageCache.getInstance(requireContext()),
            feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
            callback = getNewsFeedAdapterCallback(),
            sectionHeaderCallback = { position, sectionHeaderData ->
                showSectionAllNews(position, sectionHeaderData)
            },
            linkClickHandler = { markup ->
                launchLinkAction(
                    requireActivity(),
                    markup.toHyperLink(),
                    screenInfo.current
                )
            },
            headersManager = HeadersManager(
                arrayListOf(
                    notificationBannerPromptRecyclerViewHeader,
                    bannerRecyclerViewHeader,
                    widgetRecyclerViewItem
                )
            ),
            footerManager = FooterManager(
                listOf(networkStateFooterAdapterItem)
            ),
            newsVideoIconPositionFlag = FeatureResolver.get(UserPrefKey.newsVideoIconPositionFlag),
            adsAnimationType = FeatureResolver.get<Long>(UserPrefKey.adsViewAnimation).toInt().toShort(),
            previousScrolledStateList = previousScrolledStateList,
            onFeedItemNotFound = { position, headers, footers, previousItem, nextItem ->
                val feedSourceInfo = when (feedSource) {
                    is FeedSource.Category -> "catName: ${feedSource.categoryInfo.categoryDisplayName}, catId: ${feedSource.categoryInfo.catId}"
                    is FeedSource.TrendingTopics -> "trendingTopicId: ${feedSource.trendingTopicInfo.id}"
                }
                CrashReporter.getInstance()
                    .log("news_feed_item_null_usecase : position: $position, headers: $headers ,footers: $footers ,$feedSourceInfo, previousItem: ${previousItem?.type} - ${previousItem?.id}, nextItem: ${nextItem?.type} - ${nextItem?.id},  at : ${System.currentTimeMillis()}")
            },
            relativeTimeFormatter = relativeTimeFormatter
        )
        // The footer reference is stored only after the adapter holds it, so networkState updates
        // reach the row actually shown in the list.
        recyclerViewNewsFeed?.adapter = newsFeedAdapter
        networkStateRecyclerViewFooter = networkStateFooterAdapterItem
    }

    private fun initBannerRecyclerViewHeader(): BannerRecyclerViewHeader {
        // The NO_BANNER sentinel is the starting content, so the header exists before any banner
        // data arrives.
        val noBanner = Banner.NO_BANNER
        return BannerRecyclerViewHeader(
            banner = noBanner,
            clickCallback = { bannerClick(this) },
            closeCallback = { id, shortName -> bannerCloseHide(id, shortName.orEmpty()) }
        ).also { header ->
            newsFeedViewModel.bannerLiveData.observe(viewLifecycleOwner) {
                // Every emission, the sentinel included, is pushed into the header so it can
                // switch content. Only a real banner is reported as shown.
                header.updateWith(it)
                // The identity check (!==) excludes only the exact NO_BANNER instance; any other
                // object counts as a banner.
                if (it !== noBanner) newsFeedViewModel.onBannerShown(it)
            }
        }
    }

    private fun initNotificationBannerPromptRecyclerViewHeader(): NotificationBannerPromptRecyclerViewHeader {
        // Same sentinel pattern as the banner header: the prompt starts as
        // NO_NOTIFICATION_BANNER_PROMPT, and only a different instance triggers
        // onNotificationBannerPromptShown.
        val noPrompt = NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
        return NotificationBannerPromptRecyclerViewHeader(
            notificationBannerPrompt = noPrompt,
            clickCallback = { notificationBannerPromptClick() },
        ).also { holder ->
            newsFeedViewModel.notificationBannerPromptLiveData.observe(viewLifecycleOwner) {
                holder.updateWith(it)
                if (it !== noPrompt) newsFeedViewModel.onNotificationBannerPromptShown()
            }
        }
    }

    private fun initWidgetRecyclerViewHeader(): WidgetRecyclerViewHeader {
        // The header starts with TypeProvider.dummy until widgetLiveData emits.
        val widgetViewHolder = TypeProvider.dummy
        return WidgetRecyclerViewHeader(
            widget = widgetViewHolder,
            linkClickHandler = { markup ->
                launchLinkAction(
                    requireActivity(),
                    markup.toHyperLink(),
                    "Text Article"
                )
            },
            callback = getHeaderCallback(),
            props = newsFeedViewModel.getWidgetProps(),
            imageLoader = imageLoader
        ).also { header ->
            newsFeedViewModel.widgetLiveData.observe(viewLifecycleOwner) {
                (it as? TabularChartWidget)?.let { widget ->
                    newsFeedViewModel.onFeedWidgetShown(
                        widgetId = widget.id,
                        widgetName = widget.data.title
                    )
                }
                header.updateWith(it)
            }
        }
    }

    private fun getHeaderCallback() = object : WidgetRecyclerViewHeader.Callback {
        override fun onWidgetItemClicked(
            widgetId: String?,
            childFeedItemId: String?,
            ctaLink: String?,
            sectionName: String?
        ) {
            // A null widget id is sent as an empty string; the other fields pass through as
            // nullable.
            newsFeedViewModel.onFeedWidgetItemClicked(
                widgetId.orEmpty(),
                childFeedItemId,
                ctaLink,
                sectionName
            )
        }

        // The CTA and the in-banner click share one handler, so both follow the same
        // deep-link-then-URL rule in widgetActionClick.
        override fun onCtaClicked(action: Action?) {
            widgetActionClick(action)
        }

        override fun onInBannerClicked(action: Action?) {
            widgetActionClick(action)
        }

        override fun onShareClicked(
            parentFeedWidgetId: String?,
            widgetId: String?,
            shareUrl: String?,
            ctaLink: String?
        ) {
            val requireContext = requireContext()
            // The parent widget id is passed as shareTitle and the CTA link as shareSource; a null
            // widgetId becomes an empty string.
            newsFeedViewModel.handleWidgetShareIconClicked(
                context = requireContext,
                screenInfo = screenInfo,
                shareTitle = parentFeedWidgetId,
                widgetId = widgetId.orEmpty(),
                shareUrl = shareUrl,
                shareSource = ctaLink
            )
        }
    }

    private fun initFeedListObserver() {
        newsFeedViewModel.posts.observe(viewLifecycleOwner) {
            // The commit callback runs after the diff has been applied. If the view was destroyed
            // meanwhile, recyclerViewNewsFeed is null and the callback returns early.
            newsFeedAdapter?.submitList(it) {
                val feedRecycler = recyclerViewNewsFeed ?: return@submitList
                Logger.tag("loadTimeTacking")
                Logger.d("onViewCreated time diff ${System.currentTimeMillis() - loadTimeTacking}")
                // View-tracker data is reset only when the fragment is resumed, so a list
                // committed while in the background leaves tracking state untouched.
                if (isResumed) {
                    Logger.extraInfoLog("reset viewTracker data  ${getFeedSourceNewsFeedFragmentData()}")
                    mViewTracker?.reSetViewTrackerData()
                }

                // Scrolls again to the item that is first fully visible after the diff, anchoring
                // the viewport there. NO_POSITION, for example when nothing is fully visible,
                // skips the scroll.
                val layoutManager = feedRecycler.layoutManager as LinearLayoutManager
                val i = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (i != RecyclerView.NO_POSITION) feedRecycler.scrollToPosition(i)

                newsFeedViewModel.updateCategoryDisplayName()
                // Startup checkpoints are marked and flushed only for a resumed fragment, so feeds
                // committed in the background do not report a render.
                if (isResumed) {
                    newsFeedViewModel.markStartupCheckpoints(StartupCheckpoint.FEED_RENDER_BEGIN)
                    newsFeedViewModel.flushStartupMetrics()
                }
            }
        }

        newsFeedViewModel.networkState.observe(viewLifecycleOwner) { event ->
            Logger.d("1... repoResult.networkState.collect $event")
            // An error state is re-wrapped in a new error whose exception carries a string
            // resource as its message and the original error as its cause. Every other state is
            // passed to the footer unchanged.
            networkStateRecyclerViewFooter?.updateWith(
                if (event is NetworkError) NetworkError(
                    DisplayableException(getString(2132017847), event.error)
                ) else event
            )
        }

        newsFeedViewModel.isPremiumLiveData.observe(viewLifecycleOwner) {
            // A null result from isPremiumUser() counts as not premium.
            val isUserPrimiumUser = it.isPremiumUser() == true
            // The paywall flag is read through toString().toBoolean(), so only a value whose text
            // is "true" in any case enables it. A missing value or any other text means no
            // paywall.
            val checkPaywall = (FeatureResolver.resolve(AppConfigKey.hybDigitalPaywall)
                ?.toString()?.toBoolean()
                ?: false)
            // No paywall: always show the premium tag.
            // Paywall: show the premium tag only for premium users.
            val showPremiumTag = if (checkPaywall) isUserPrimiumUser else true
            newsFeedAdapter?.overrideFreeTag(showPremiumTag)

        }
    }

    /**
     * Returns true only when it actually scrolled. A first fully visible position of 0, or
     * NO_POSITION (-1), leaves the list in place and returns false.
     */
    fun scrollListToTop(): Boolean {
        val layoutManager = recyclerViewNewsFeed?.layoutManager as LinearLayoutManager
        return if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            recyclerViewNewsFeed?.scrollToPosition(0)
            true
        } else false
    }

    /**
     * Three separate navigation channels, each wrapped in an Event. An observer acts only when
     * contentIfNotHandled yields a value, and skips the emission otherwise.
     */
    private fun initNavigationObserver() {

        newsFeedViewModel.navigationOpenableLiveData.observe(viewLifecycleOwner) {
            val deepLink = it.contentIfNotHandled ?: return@observe
            NavHelpers.openDeepLink(
                deepLink,
                requireContext()
            )
        }

        newsFeedViewModel.navigationIntentLiveData.observe(viewLifecycleOwner) {
            val intent = it.contentIfNotHandled ?: return@observe
            // The intent is started exactly as the view model built it.
            startActivity(intent)
        }
        newsFeedViewModel.navigationHyperlinkLiveData.observe(viewLifecycleOwner) {
            val hyperlink = it.contentIfNotHandled ?: return@observe
            // Links launch with screenInfo.current as their source.
            launchLinkAction(
                requireContext(),
                hyperlink,
                screenInfo.current
            )
        }
    }

    private fun initSwipeToRefresh() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The spinner shows exactly while the refresh state is a LoadingState and stops for any
        // other state.
        newsFeedViewModel.refreshState.observe(viewLifecycleOwner) { event ->
            swipeRefreshLayout.isRefreshing = (event.state is LoadingState)
        }
        swipeRefreshLayout.setOnRefreshListener {
            // Old ad views are cleared before a forced refresh, so ads from the previous list are
            // not reused.
            adsRequestLoadManager.clear()
            newsFeedViewModel.refresh(true)
        }
    }

    private fun initUi(view: View, feedSource: FeedSource) {

        // screenInfo must be set first: initDagger passes it into NewsFeedModule, and the adapter
        // callbacks read it.
        screenInfo = getScreenInfo(feedSource)

        updateButton = view.findViewById(R.id.button_update)

        // Pressing the update button clears ads and asks the view model to apply the pending
        // auto-refresh data. The button's visibility follows newsFeedUiState.showUpdateButton.
        updateButton?.setOnClickListener { _ ->
            adsRequestLoadManager.clear()
            newsFeedViewModel.updateAutoRefreshData()
        }

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appbar)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        val llTrendingTopic = view.findViewById<View>(R.id.ll_trending_topics)
        val llPersistentWidget = view.findViewById<View>(R.id.ll_persistent_widget)

        recyclerViewNewsFeed = view.findViewById(R.id.recycler_view_news_feed)

        // Injection must run before setupToolbar, the view tracker and the adapter, because each
        // of them reads injected fields or newsFeedViewModel.
        initDagger(feedSource, screenInfo)

        setupToolbar(
            toolbar = toolbar,
            feedSource = feedSource,
            screenInfo = screenInfo,
            appBar = appBarLayout
        )

        // The tracker is added as an observer of the view lifecycle, not the fragment lifecycle,
        // so it follows the current view; onDestroyView also drops the reference.
        recyclerViewNewsFeed?.let { recyclerView ->
            recyclerView.addItemDecoration(NewsFeedCustomItemDecorator(recyclerView.context))
            mViewTracker = NewsFeedViewTracker(
                recyclerView = recyclerView,
                impressionTracker = impressionTracker,
                source = screenInfo.current,
                section = screenInfo.section.orEmpty()
            ).also {
                Logger.extraInfoLog( " ViewTracker :  lifecycle added")
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }

        initAdapter(feedSource)

        // The subclass registers its observers only after the adapter exists.
        listInitialized = initUIObservers(feedSource)

        // The null-safe lets allow a layout without the trending or persistent-widget containers;
        // in that case the strip is simply never set up.
        llTrendingTopic?.let { view ->
            initTrendingTopicObserver(view, appBarLayout)
        }

        llPersistentWidget?.let { view ->
            initPersistentWidgetObserver(view, appBarLayout)
        }

    }

    /**
     * Sets up the horizontal persistent-widget strip above the feed. It returns before any wiring
     * when the view model reports the feature disabled.
     */
    private fun initPersistentWidgetObserver(
        llPersistentWidget: View,
        appBarLayout: AppBarLayout
    ) {
        if (newsFeedViewModel.isPersistentWidgetEnabled().not()) {
            return
        }
        val recyclerView = llPersistentWidget.findViewById<RecyclerView>(R.id.persistent_widget_recycler_view)
        // The persistentWidgetShimmerEnabled flag is handed to the adapter as isPaidUser.
        val limit = FeatureResolver.get<Boolean>(UserPrefKey.persistentWidgetShimmerEnabled)
        var isScrolled = false
        val adapter = PersistentWidgetAdapter(
            imageLoader = GlideImageCache.getInstance(requireContext()),
            isPaidUser = limit,
            clickListener = { position, item, widgetData ->
                isScrolled = true
                newsFeedViewModel.onPersistentWidgetRingClicked(position, item, widgetData, screenInfo)
            },
            impressionListener = { position, item ->
            }
        )

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // 8 dp is converted to pixels once. Each ring gets that gap on its right side only.
        val dp8 = 8.dp(requireContext())
        recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = dp8
                }
            }
        )
        var isTouched = false
        recyclerView.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {
                // Every intercepted touch sets isTouched. Returning false lets the touch continue
                // to the items and to scrolling.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    isTouched = true
                    return false
                }
            }
        )
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Shimmer restarts on every scroll step, so rings that just became visible
                    // start animating.
                    startShimmerInVisibleItems(recyclerView)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Both flags reset when scrolling settles to idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isScrolled = false
                        isTouched = false
                    }
                }

            }
        )

        // The app bar's original elevation and state-list animator are captured before any
        // emission, so hiding the strip can restore them exactly.
        val oldElevation: Float = appBarLayout.elevation
        val stateListAnimator: StateListAnimator? = appBarLayout.getStateListAnimator()
        newsFeedViewModel.persistentWidgetResult.observe(viewLifecycleOwner) { widget ->
            if (widget == null || widget.rings.isEmpty()) {
                llPersistentWidget.isVisible = false
                //Reset Elevation
                appBarLayout.stateListAnimator = stateListAnimator
                appBarLayout.elevation = oldElevation
            } else {
                llPersistentWidget.isVisible = true
                // set Elevation
                appBarLayout.stateListAnimator = null
                appBarLayout.setElevation(0f)
                adapter.setWidgetId(widget.widgetId)
                // After the ring list is committed, the scroll-to-left check runs. Shimmer is
                // posted so that it runs after layout has bound the visible holders.
                adapter.submitList(widget.rings) {
                    scrollToLefPersistentWidget(
                        recyclerViewPersistentWidget = recyclerView
                    )
                    recyclerView.post { startShimmerInVisibleItems(recyclerView) }
                }
                // Every non-empty emission reports the widget as shown, with the ring ids
                // converted to strings.
                newsFeedViewModel.onPersistentWidgetShown(
                    widget.widgetId,
                    widget.rings.map { it.id.toString() }
                )
            }
        }
    }

    /**
     * Sets up the trending-topic strip; it mirrors the persistent-widget strip but uses an
     * auto-scroller instead of shimmer.
     */
    private fun initTrendingTopicObserver(
        llTrendingTopic: View,
        appBarLayout: AppBarLayout
    ) {
        if (newsFeedViewModel.isTrendingTopicsEnabled().not()) {
            return
        }
        val recyclerView = llTrendingTopic.findViewById<RecyclerView>(R.id.trending_topic_recycler_view)
        var isScrolled = false
        val adapter = InfiniteTrendingTopicAdapter(
            onInfiniteListItemClickListener = { position, trendingTopicId, trendingTopic ->
                isScrolled = true
                newsFeedViewModel.onTrendingTopicClicked(trendingTopicId, trendingTopic, screenInfo)
            },
            retryCallback = {
                newsFeedViewModel.refreshTrendingTopics()
            }
        )

        val tvTrendingLabel = llTrendingTopic.findViewById<TextView>(R.id.text_view_trending)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val dp8 = 8.dp(requireContext())
        recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = dp8
                }
            }
        )
        // The auto-scroller is built with the list, the app bar, the view lifecycle and the
        // adapter; no reference to it is kept here.
        RecyclerViewAutoScroller(
            recyclerView, appBarLayout, viewLifecycleOwner.lifecycle, adapter
        )
        var isTouched = false
        recyclerView.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    isTouched = true
                    return false
                }
            }
        )
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isScrolled = false
                        isTouched = false
                    }
                }

            }
        )
        val oldElevation: Float = appBarLayout.elevation
        val stateListAnimator: StateListAnimator? = appBarLayout.getStateListAnimator()
        // A null result hides the strip but leaves the adapter's old items in place. An empty list
        // also hides it and clears the adapter.
        newsFeedViewModel.trendingTopicsResult.observe(viewLifecycleOwner) { widget ->
            if (widget == null) {
                llTrendingTopic.isVisible = false
                //Reset Elevation
                appBarLayout.stateListAnimator = stateListAnimator
                appBarLayout.elevation = oldElevation
            } else if (widget.trendingTopics.isEmpty()) {
                llTrendingTopic.isVisible = false
                //Reset Elevation
                appBarLayout.stateListAnimator = stateListAnimator
                appBarLayout.elevation = oldElevation
                adapter.submitList(emptyList())
            } else {
                llTrendingTopic.isVisible = true
                // set Elevation
                appBarLayout.stateListAnimator = null
                appBarLayout.elevation = 0f
                // The label shows only when its text is non-empty. Its color comes from the hex
                // string through Color.parseColor, which throws IllegalArgumentException on an
                // unparseable value, and otherwise from a theme color attribute.
                if (widget.label?.text.isNullOrEmpty().not()) {
                    tvTrendingLabel.isVisible = true
                    tvTrendingLabel.text = widget.label?.text ?: ""
                    val labelTextColor = if (widget.label?.color.isNullOrEmpty()
                            .not()
                    ) Color.parseColor(widget.label?.color) else getColorCompat(
                        2130968907,
                        requireContext()
                    )
                    tvTrendingLabel.setTextColor(labelTextColor)
                } else {
                    tvTrendingLabel.isVisible = false
                }
                adapter.submitList(widget.trendingTopics)
            }
        }
    }

    /**
     * Walks the visible range inclusively; for example, first 2 and last 5 give positions 2, 3, 4
     * and 5. Only PersistentWidgetViewHolder instances start shimmer; other holder types and
     * unbound positions (null) are skipped.
     */
    internal fun startShimmerInVisibleItems(recyclerList: RecyclerView) {
        val layoutManager = recyclerList.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (i in first..last) {
            when (val viewHolder = recyclerList.findViewHolderForAdapterPosition(i)) {
                is PersistentWidgetViewHolder -> {
                    viewHolder.startShimmerAnimation()
                }
            }
        }
    }

    private fun scrollToLefPersistentWidget(
        recyclerViewPersistentWidget: RecyclerView,
    ) {
        // Acts only when the persistentWidgetScrollToLeft event yields true. A false or already
        // handled event does nothing.
        if (newsFeedViewModel.persistentWidgetScrollToLeft.value.contentIfNotHandled == true) {
            // The delay runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed during the 700 ms wait.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(700L)
                // After the wait it checks the fragment lifecycle, not the view lifecycle, and
                // scrolls only when at least STARTED.
                if (lifecycle.currentState.isAtLeast((Lifecycle.State.STARTED))) {
                    val layoutManager = recyclerViewPersistentWidget.layoutManager as LinearLayoutManager
                    val index2 =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Scrolls only when the strip is not already at its start, meaning the first
                    // fully visible ring is past index 0.
                    if (index2 > 0) {
                        recyclerViewPersistentWidget.scrollToPosition(0)
                    }
                }
            }
        }
    }

    private fun initCategorySnackBarObserver() {
        newsFeedViewModel.showCategorySnackBar.observe(viewLifecycleOwner) {
            // The event's Boolean is used as the format argument of the same-category message.
            val isSubscribed = it.contentIfNotHandled ?: return@observe
            val message =
                getString(R.string.label_same_category_message, isSubscribed)
            showAlertMessageSnackBar(message)
        }
    }

    private fun handleBookmarkIconClickFailure(event: Event<Boolean>) {
        // Any non-null content, true or false, shows the toast.
        if (event.contentIfNotHandled != null) {
            val tvMessage =
                requireContext().resources.getText(2132017729)
            Toast.makeText(requireContext(), tvMessage, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun handleBookmarkSuccessMessage(event: Event<Boolean>) {
        // Only a content value of true shows the saved-in-profile snackbar; false or already
        // handled content does nothing.
        if (event.contentIfNotHandled == true) {
            val message = getString(R.string.msg_saved_in_profile)
            showAlertMessageSnackBar(message)
        }
    }

    private fun handleBookmarkFailureState(event: Event<BookmarkNoInternetState?>) {
        val it = event.contentIfNotHandled ?: return
        // The affected row is rebound so its bookmark icon shows the model's current state again.
        recyclerViewNewsFeed?.adapter?.notifyItemChanged(it.position)
        // The message resource depends on whether the item was bookmarked; makeText is called with
        // the resource-id overload.
        val messageResource = if (it.isBookmarked) {
            2132017750
        } else {
            2132017729
        }
        Toast.makeText(requireContext(), messageResource, Toast.LENGTH_LONG)
            .show()
    }

    private fun initUiStateObserver() {
        // Each emission runs all six handlers in this order; each handler reads its own Event
        // field and acts only on content it receives.
        newsFeedViewModel.newsFeedUiState.observe(viewLifecycleOwner) {
            Logger.extraInfoLog( " initUIStateObserver : Response on UI $it")
            // The update button is fully removed (GONE), not just hidden, when showUpdateButton is
            // false.
            updateButton?.visibility = if (it.showUpdateButton) View.VISIBLE else View.GONE
            shareNews(it.navigateToShare)
            scrollToTop(it.scrollToTop)
            handleBookmarkIconClickFailure(it.markBookmarkIconSelected)
            handleBookmarkFailureState(it.bookmarkNoInternetState)
            handleBookmarkSuccessMessage(it.showBookmarkSuccessMessage)
        }
    }

    private fun scrollToTop(event: Event<Boolean>) {
        val scrollToTopNotHandled = event.contentIfNotHandled
        if (scrollToTopNotHandled == true) scrollListToTop()
    }

    private fun shareNews(event: Event<ShareContent?>) {
        val content = event.contentIfNotHandled ?: return
        // takeUnless drops the image when the shareSmartUrl flag is true. For example, with the
        // flag on, imageUrl becomes null and only text is shared.
        val imageUrl = content.imageUrl.takeUnless {
            FeatureResolver.get<Boolean>(UserPrefKey.shareSmartUrl)
        }
        // Share text is built from title, URL and category. The tracking metadata copies the
        // content fields and uses screenInfo.current as the source.
        ShareManager.share(
            context = requireContext(),
            shareData = ShareData(text = buildShareText(content.title, content.shareUrl, content.category), imageUrl = imageUrl, filePath = null),
            options = ShareOptions(
                type = "NEWS",
                imageSize = IMAGE_SIZE_FEED,
                trackingData = ArticleMetadata(
                    source = screenInfo.current,
                    contentId = content.contentId,
                    contentCategory = content.contentCategory,
                    contentTitle = content.contentTitle,
                    authorName = content.authorName,
                    contentType = content.contentType,
                    publishedDatetime = content.publishedDatetime,
                    sharingMethod = "Link + Text + Image",
                    subSource = content.subSource,
                    attributeToken = content.attributionToken
                ),
                isWhatsAppShareOnly = content.isWhatsAppShareOnly
            ),

            )
    }


    /**
     * Builds the feed component from the application's core component, a coroutines component,
     * NewsFeedModule and a database component, then injects this fragment. The application context
     * must be a BaseApplication or the cast throws.
     */
    private fun initDagger(feedSource: FeedSource, screenInfo: ScreenInfo) {
        Logger.tag("BaseNewsFeedFragment")
        Logger.extraInfoLog("feedSource $feedSource")
        DaggerNewsFeedComponent.builder()
            .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
            .coroutinesComponent(ComponentHolder(24))
            .newsFeedModule(
                NewsFeedModule(
                    application = requireActivity().application,
                    appContext = requireContext().applicationContext,
                    feedSource = feedSource,
                    screenInfo = screenInfo
                )
            )
            .dBComponent(
                DatabaseComponentImpl(
                    DatabaseModule(requireContext().applicationContext),
                    ComponentHolder(13)
                )
            )
            .build()
            .inject(this)

    }

    private fun initNetworkConnectivityObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts observeNetworkConnectivity each time the view reaches
            // RESUMED and cancels it when the view drops below that state. The outer launch ends
            // with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeNetworkConnectivity()
            }
        }
    }

    /**
     * Banner click, close, prompt and widget-action handlers are thin forwarders that the header
     * rows call.
     */
    private fun bannerClick(banner: Banner) {
        newsFeedViewModel.onBannerClicked(banner)
    }

    private fun bannerCloseHide(id: String, shortName: String) {
        newsFeedViewModel.closeHideBanner(id, shortName)
    }

    private fun notificationBannerPromptClick() {
        newsFeedViewModel.onNotificationBannerPromptClicked(screenInfo)
    }

    /**
     * Resolves a widget action. A non-blank actionData wins and opens as a deep-link intent.
     * Otherwise a non-null actionUrl is launched with the link type derived from actionTarget, and
     * a null action or missing URL does nothing. For example, blank data plus a URL launches the
     * URL.
     */
    private fun widgetActionClick(action: Action?) {
        Logger.d("widgetActionClick: Action  $action")
        if (action != null) {
            if (!action.actionData.isBlank()) {
                val intent = NavHelpers.createDeepLinkIntent(requireContext(), DeepLinkOpenable(action.actionData))
                startActivity(ActionType.ActionIntent(intent).intent)
                return
            }
            val url = action.actionUrl
            if (url != null) {
                launchLinkAction(
                    requireContext(),
                    HyperLink(url, toHyperLinkType(action.actionTarget)),
                    screenInfo.current
                )
            }
        }
    }

    /**
     * SnackbarLayout is a restricted-API class, hence the lint suppression for the cast further
     * down.
     */
    @SuppressLint("RestrictedApi")
    private fun showAlertMessageSnackBar(message: String) {
        // A new snackbar is built only when none exists or the previous one is no longer shown. A
        // message that arrives while one is visible is not displayed.
        if (alertMessageSnackBar == null || alertMessageSnackBar?.isShown == false) {
            // Inflated with a null parent, because the view is added to the snackbar layout by
            // hand below.
            val customSnackView: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.category_custom_snack_bar_view, null)
            val categoryTextView: TextView = customSnackView.findViewById(R.id.tv_category_snack)
            categoryTextView.text = message
            categoryTextView.setTextColor(
                getColorCompat(
                    2130968921,
                    requireContext()
                )
            )

            // Created with empty text, because the default content is replaced by the custom view.
            alertMessageSnackBar = CitySelectionSnackbar
                .make(binding.baseCoordinatorLayout, "", 0)

            // The background tint comes from a theme color attribute, so it follows the current
            // theme.
            val backgroundColor = ColorStateList.valueOf(
                getColorCompat(
                    2130968960,
                    this.requireContext()
                )
            )

            //get view snackbar
            val snackBarLayoutView: View? = alertMessageSnackBar?.view

            //set custom color to background
            snackBarLayoutView?.backgroundTintList = backgroundColor
            (snackBarLayoutView as Snackbar.SnackbarLayout?)?.run {
                // The stock text and action views are removed so that only the custom category
                // view remains inside the snackbar.
                this.removeAllViews()
                this.addView(customSnackView)
            }

            alertMessageSnackBar?.show()
        }
    }
}
