package com.valbeto.features.videofeed.detail.ui

import adapter.AdapterItem
import adapter.FooterItem
import adapter.FootersManager
import app.adapter.HeadersManager
import app.location.model.ListItem
import analytics.AnalyticsProvider
import android.content.IntentFilter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.collection.SparseArrayCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import api.ApiModule
import app.AppModule
import appcomponent.AppComponentProvider
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import bundle.BundleDecoder
import callbacks.PermissionResultCallback
import clicks.ChangeObserver
import app.ui.clicks.ClickHandler
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository_Factory
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource_Factory
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
import app.config.keys.RemoteConfigKeys
import com.valbeto.libraries.core.basecomponent.BaseApplication
import coroutines.CoroutineDispatchers
import deeplink.DeepLinkModule
import detail.DelegateStateObserver
import app.videodetail.PendingDownloadInfo
import app.videodetail.PermissionDialogClickListener
import detail.VideoDetailAction
import app.videodetail.VideoDetailDownloadReceiver
import detail.VideoDetailFunction
import app.videodetail.VideoDetailObserver
import app.videodetail.VideoDetailPageChangeCallback
import detail.VideoDetailStateObserver
import app.videodetail.VideoDetailViewModel
import app.videodetail.VideoDetailViewModelProvider
import app.di6.AppModuleProvider
import di.CoreDependencyProvider
import di.VideoDetailModule
import dialogs.AlertDialogBuilder
import domain.DomainProvider
import app.download.DownloadManager
import eventhandlers.EventHandler
import factory.ViewModelFactoryProvider
import search.feed.FeedViewModel
import feed.FeedViewModelProvider
import feed.ImageFeedItem
import app.ui.actions.VideoAdapterDelegate
import app.ui.actions.VideoFeedAdapter
import feed.VideoFeedItemAdapterItem
import feedcallbacks.VideoFeedCallback
import formatter.FormatterProvider
import app.image2.ImageCacheProvider
import inject.DependencyAdapter
import inject.DependencyMap
import inject.Scoped
import interactor.InteractorFactory
import interactor.InteractorProvider
import java.text.SimpleDateFormat
import java.util.Locale
import app.bookmark.BookmarkDialogClickListener
import listeners.EventObserver
import logging.Logger
import mapper.MapperProvider
import mapping.ModuleFeedUtils
import media.MediaCacheModule
import videofeed.items.PlayMode
import videofeed.items.VideoFeedItem
import module.VideoDetailPairProvider
import module.VideoDetailProvider
import network.ApiProvider
import app.galnemex.VideoPlaybackInfo
import player.PlayerCacheModule
import player.PlayerConfigModule
import player.PlayerModule
import preferences.PreferenceProvider
import providers.DependencyFactory
import providers.ProviderFactory
import remoteconfig.RemoteConfigReader
import repository.RepositoryProvider
import scope.ScopeFactory
import screenshot.ScreenCaptureManager
import app.videodetail.VideoDetailCallbacks
import startup.Startup
import state.VideoState
import status.ReadStatus
import network.NetworkModule as StorageModule
import app.time.RelativeTimeFormatter
import tracking.TrackerProvider
import app.di.providers.UseCaseProvider
import media.PlayerFactory
import videoplayer.PlayerPool

@UnstableApi
class VideoDetailFragment : BaseFragment(), VideoDetailCallbacks {
    /**
     * Created lazily on first access, so viewModelFactory must be assigned in onViewCreated before
     * getViewModel() is first called.
     */
    private val videoDetailViewModel by viewModels<VideoDetailViewModel> { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mediaSourceFactory: ProgressiveMediaSource.Factory

    lateinit var playerManager: PlayerFactory

    lateinit var videoRepository: RelativeTimeFormatter

    lateinit var videoDownloadRequestHandler: DownloadManager

    lateinit var videoDetailDeepLinkData: VideoDetailDeepLinkData
    var binding: Ed_2? = null
    private var videoStateObserver: VideoDetailObserver? = null
    var feedAdapter: VideoFeedAdapter? = null
    var isInitialized = false
    private var lastPosition = -1
    var pendingPosition = -1
    private var confirmDialog: AlertDialog? = null
    private var currentPageState: PendingDownloadInfo? = null
    private val savedStates = SparseArrayCompat<Any>()

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 28))

    private val lifecycleObserver: ScreenCaptureManager =
        ScreenCaptureManager(lifecycleScope, VideoDetailAction(this, 2))

    private val videoDownloadStatusReceiver = VideoDetailDownloadReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoDetailDeepLinkData = BundleDecoder(requireArguments())
            .decodeSerializableValue(VideoDetailDeepLinkData.serializer())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to container because the fragment manager adds
        // the returned root itself.
        val view = inflater.inflate(2131558559, container, false)
        // Holds the id of the view being looked up, so that when a lookup fails the exception
        // names the first missing view.
        var missingId = 2131362482
        // Each required child is checked in order; any null skips the binding and falls through to
        // the NullPointerException below.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362482) != null) {
            missingId = 2131362604
            val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362604)
            if (backButton != null) {
                missingId = 2131362971
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362971)
                if (pager != null) {
                    missingId = 2131363151
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363151)
                    if (titleView != null) {
                        // The root is cast to ConstraintLayout, so the inflated layout's root must
                        // be one or this throws ClassCastException.
                        val root = view as ConstraintLayout
                        binding = Ed_2(root, backButton, pager, titleView, 2)
                        return root
                    }
                }
            }
        }
        // Reached only when a required child view is absent; the resource name of the missing id
        // is reported instead of the raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getViewModel(): VideoDetailViewModel = videoDetailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext().applicationContext
        val screenInfo = ScreenInfo(videoDetailDeepLinkData.source, "Video", Helpers.screenName(this))
        val deepLinkData = videoDetailDeepLinkData

        // Dependency graph of this screen, built by hand
        val application = context.applicationContext
        val appComponent = (application as BaseApplication).appComponent()
        val appModule = AppModule(24)
        val videoDetailModule = VideoDetailModule(application, screenInfo)
        val apiModule = ApiModule()
        val deepLinkModule = DeepLinkModule(deepLinkData)
        val storageModule = StorageModule(application)
        val storageAppModule = AppModule(13)
        val coreDependencies = J1_2(12, storageModule, storageAppModule)
        val mediaCacheModule = MediaCacheModule(application)
        val playerCacheModule = PlayerCacheModule(application)
        val playerConfigModule = PlayerConfigModule(application)
        val playerModule = PlayerModule(playerCacheModule, mediaCacheModule, playerConfigModule)
        // Scoped providers build their value once and return the same instance afterwards;
        // unscoped ones build a new one per get().
        val scopedDetailProvider = Scoped.provider(VideoDetailProvider(videoDetailModule, 0))
        val coreDependency17 = CoreDependencyProvider(coreDependencies, 17)
        val coreDependency24 = CoreDependencyProvider(coreDependencies, 24)
        val coreDependency18 = CoreDependencyProvider(coreDependencies, 18)
        val apiProvider20 = ApiProvider(apiModule, scopedDetailProvider, 20)
        val appModuleProvider11 = AppModuleProvider(appModule, 11)
        val coreDependency25 = CoreDependencyProvider(coreDependencies, 25)
        val repositoryProvider2 = RepositoryProvider(
            coreDependency17, coreDependency24, coreDependency18,
            apiProvider20, appModuleProvider11, coreDependency25, 2
        )
        val appComponentProvider3 = AppComponentProvider(appComponent, 3)
        val useCaseProvider18 = UseCaseProvider(apiModule, appComponentProvider3, 18)
        val useCaseProvider22 = UseCaseProvider(useCaseProvider18, 22)
        val appModuleProvider12 = AppModuleProvider(appModule, 12)
        val apiProvider24 = ApiProvider(coreDependency25, 24)
        val apiProvider19 = ApiProvider(apiModule, scopedDetailProvider, 19)
        val appComponentProvider5 = AppComponentProvider(appComponent, 5)
        val domainProvider7 = DomainProvider(apiProvider19, appComponentProvider5, appModuleProvider12, 7)
        val mapperProvider22 = MapperProvider(appModuleProvider11, 22)
        val repositoryProvider4 = RepositoryProvider(
            repositoryProvider2, useCaseProvider22, appModuleProvider12,
            apiProvider24, domainProvider7, mapperProvider22, 4
        )
        val useCaseProvider28 = UseCaseProvider(repositoryProvider4, 28)
        val interactorProvider1 = InteractorProvider(repositoryProvider4, appModuleProvider12, 1)
        val scopedDeepLinkProvider = Scoped.provider(UseCaseProvider(deepLinkModule, 17))
        val mapperProvider16 = MapperProvider(appModuleProvider11, 16)
        val mapperProvider15 = MapperProvider(appModuleProvider11, 15)
        val interactorProvider0 = InteractorProvider(repositoryProvider4, appModuleProvider12, 0)
        val scopedDetailProvider2 = Scoped.provider(VideoDetailProvider(videoDetailModule, 2))
        val formatterProvider = FormatterProvider(appModuleProvider11, scopedDetailProvider2, 6)
        val scopedDetailPairProvider1 =
            Scoped.provider(VideoDetailPairProvider(videoDetailModule, appComponentProvider3, 1))
        val mapperProvider19 = MapperProvider(scopedDetailPairProvider1, 19)
        val coreDependency22 = CoreDependencyProvider(coreDependencies, 22)
        val coreDependency21 = CoreDependencyProvider(coreDependencies, 21)
        val appComponentProvider6 = AppComponentProvider(appComponent, 6)
        val domainProvider5 = DomainProvider(coreDependency22, coreDependency21, appComponentProvider6, 5)
        val trackerProvider = TrackerProvider(mapperProvider19, domainProvider5, 6)
        val analyticsProvider = AnalyticsProvider(trackerProvider, appModuleProvider11, 1)
        val scopedDetailProvider3 = Scoped.provider(VideoDetailProvider(videoDetailModule, 3))
        val preferenceProvider4 = PreferenceProvider(scopedDetailProvider3, 4)
        val scopedDetailProvider1 = Scoped.provider(VideoDetailProvider(videoDetailModule, 1))
        val preferenceProvider0 = PreferenceProvider(scopedDetailProvider3, 0)
        val coreDependency19 = CoreDependencyProvider(coreDependencies, 19)
        val coreDependency20 = CoreDependencyProvider(coreDependencies, 20)
        val persistentWidgetRepository = Scoped.provider(
            PersistentWidgetLocalRepository_Factory.create(
                PersistenceWidgetLocalDataSource_Factory.create(
                    coreDependency19,
                    coreDependency20,
                    CoreDependencyProvider(coreDependencies, 23),
                    AppComponentProvider(appComponent, 2)
                ),
                PersistentWidgetRingClickedLocalDataSource_Factory.create(coreDependency20)
            )
        )
        val providerFactory = ProviderFactory(repositoryProvider4, persistentWidgetRepository, appModuleProvider11, 13)
        val interactorFactory2 = InteractorFactory(repositoryProvider4, appModuleProvider11, 2)
        val appComponentProvider4 = AppComponentProvider(appComponent, 4)
        val interactorFactory1 = InteractorFactory(repositoryProvider4, appModuleProvider11, 1)
        val interactorFactory0 = InteractorFactory(repositoryProvider4, appModuleProvider11, 0)
        val viewModelProvider = VideoDetailViewModelProvider(
            scopedDetailProvider, useCaseProvider28, interactorProvider1, scopedDeepLinkProvider,
            mapperProvider16, mapperProvider15, interactorProvider0, formatterProvider, analyticsProvider,
            preferenceProvider4, scopedDetailProvider3, scopedDetailProvider1, preferenceProvider0,
            providerFactory, interactorFactory2, appComponentProvider4, interactorFactory1, interactorFactory0
        )
        // Maps each ViewModel class to its provider; the factory can only create FeedViewModel and
        // VideoDetailViewModel.
        val viewModelProviders = Helpers.newLinkedHashMap<Class<*>, Any>(2)
        viewModelProviders.put(FeedViewModel::class.java, FeedViewModelProvider.instance)
        viewModelProviders.put(VideoDetailViewModel::class.java, viewModelProvider)
        val providerMap = DependencyMap(viewModelProviders)
        val viewModelFactoryProvider = Scoped.provider(DependencyAdapter.from(ViewModelFactoryProvider(providerMap, 17)))
        val relativeTimeFormatterProvider = Scoped.provider(VideoDetailPairProvider(videoDetailModule, scopedDetailProvider, 0))
        val scopedApiProvider18 = Scoped.provider(ApiProvider(apiModule, scopedDetailProvider, 18))
        val downloadManagerProvider = Scoped.provider(DependencyFactory(apiModule, scopedApiProvider18, 13))

        // Must run before any getViewModel() call below; the lazy viewModels delegate reads this
        // factory on first access.
        viewModelFactory = viewModelFactoryProvider.get()
        mediaSourceFactory = playerModule.mediaSourceFactory()
        val renderersFactory = playerModule.renderersFactory()
        val trackSelector = playerModule.trackSelector()
        val loadControl = playerModule.loadControl()
        val priorityTaskManager = playerModule.priorityTaskManager()
        playerManager = PlayerFactory(renderersFactory, trackSelector, loadControl, priorityTaskManager, PlayerPool())
        videoRepository = relativeTimeFormatterProvider.get()
        videoDownloadRequestHandler = downloadManagerProvider.get()

        ScopeFactory.create(CoroutineDispatchers.dispatcher)
        SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        Startup.run()

        (binding!!.c as ImageView).setOnClickListener(ClickHandler(this, 13))
        // Remote config values are cast directly; a missing or mistyped key throws a
        // ClassCastException or NullPointerException here.
        val longValue = (RemoteConfigReader.get(RemoteConfigKeys.VIDEO_AUTO_PLAY_DELAY) as Number).toLong()
        // The config value is in seconds; for example 300 becomes 300000 ms.
        val videoRenewInterval =
            (RemoteConfigReader.get(RemoteConfigKeys.VIDEO_REFRESH_AFTER) as Number).toLong() * 1000 // Converting to milliseconds
        val shouldAutoPlayNextVideo = RemoteConfigReader.get(RemoteConfigKeys.AUTO_PLAY_NEXT_VIDEO) as Boolean

        val videoAdapterCallback = VideoFeedCallback(this, 4)

        // Null when the deep link carries no video summary, in which case the header list is
        // empty.
        val videoFeedItem = getVideoFeedItem()
        val adapterItem = videoFeedItem
            ?.let { buildVideoOrImageAdapterItem(it, videoAdapterCallback, longValue, videoRenewInterval, shouldAutoPlayNextVideo) }
        // The item from the deep link is shown as a header ahead of the paged list, so it appears
        // before the feed loads.
        val headersManager = if (adapterItem != null) {
            HeadersManager(listOf(adapterItem))
        } else {
            HeadersManager(emptyList())
        }

        val footerItem = FooterItem(VideoDetailFunction(this, 1))
        val videoAdapterDelegate = VideoAdapterDelegate()
        val footerManager = FootersManager(listOf<ListItem>(footerItem, videoAdapterDelegate))

        val cacheProvider = ImageCacheProvider.getInstance(requireContext())
        val videoDownloadRequestInterface = videoDownloadRequestHandler

        val videoFeedAdapter = VideoFeedAdapter(
            videoAdapterCallback, headersManager, footerManager,
            longValue, videoRenewInterval, shouldAutoPlayNextVideo, cacheProvider, videoDownloadRequestInterface
        )

        feedAdapter = videoFeedAdapter
        // Seeds the adapter with whatever page list is already cached, so a recreated view does
        // not start empty.
        videoFeedAdapter.submitList(getViewModel().pagedList.value)

        (binding!!.d as ViewPager2).run {
            adapter = videoFeedAdapter
            // Keeps one page on each side built, so neighbours are ready while swiping without
            // holding more players.
            offscreenPageLimit = 1
            ((this[0] as RecyclerView)).run {
                setHasFixedSize(true)
                // With a cache size of zero, pages that leave the screen are recycled at once
                // rather than kept with live video views.
                setItemViewCacheSize(0)
            }
            registerOnPageChangeCallback(VideoDetailPageChangeCallback(this@VideoDetailFragment))
        }

        adapterItem?.updateWith(adapterItem.value)
        videoStateObserver = VideoDetailObserver(this, videoFeedAdapter)

        // Observed outside the view lifecycle; removed again in onDestroyView
        videoStateObserver?.let { getViewModel().videoStates.observeForever(it) }
        getViewModel().footerState.observe(viewLifecycleOwner, ChangeObserver(2, footerItem, this))
        getViewModel().pagedList.observe(viewLifecycleOwner, VideoDetailObserver(videoFeedAdapter, this))
        getViewModel().adapterState.observe(viewLifecycleOwner, DelegateStateObserver(videoAdapterDelegate, 0))
        getViewModel().itemEvents.observe(
            viewLifecycleOwner,
            EventObserver(EventHandler(13, this, videoFeedAdapter), 7)
        )
        getViewModel().downloadStatusEvents.observe(
            viewLifecycleOwner,
            EventObserver(VideoDetailAction(this, videoFeedAdapter), 7)
        )
        getViewModel().downloadEvents.observe(
            viewLifecycleOwner,
            EventObserver(VideoDetailAction(this, 1), 7)
        )

        getViewModel().playerStates.observe(viewLifecycleOwner, VideoDetailStateObserver(this, 1))

        getViewModel().storyIds.observe(viewLifecycleOwner, VideoDetailStateObserver(this, 0))

        getViewModel().uiEvents.observe(viewLifecycleOwner, VideoDetailStateObserver(this, 2))

        // Called after every observer is registered, so the first emitted states reach them.
        getViewModel().initVideoFeed()

        (Helpers.navigationResult(this, "result") as Bundle?)?.let { navigationResult ->
            when (navigationResult["navigation_result_key"]) {
                "video_subscription_close_screen" -> {
                    findNavController().navigateUp()
                }

                "video_subscription_offer_screen" -> {
                    // Cleared first so the same result is not handled again when the view is
                    // recreated.
                    navigationResult.clear()
                    val offerCode =
                        if (getViewModel().subscriptionState.second === ReadStatus.OPENED) {
                            getViewModel().subscriptionState.first as String?
                        } else {
                            null
                        }
                    Helpers.open(
                        com.bumptech.glide.c.n(
                            OfferControllerDeepLinkData("Digital Meter", 8, offerCode, true)
                        ),
                        requireContext(), null, 14,
                    )
                }

                "video_subscription_continue_video" -> {
                    with(getViewModel()) {
                        val state = subscriptionState
                        // Only an OPENED state moves to CONTINUE; any other state is left as it
                        // is.
                        if (state.second === ReadStatus.OPENED) {
                            subscriptionState = Pair(state.first, ReadStatus.CONTINUE)
                        }
                    }
                }
            }
            return
        }
    }

    /**
     * Resets lastPosition to -1 so the page-change logic treats the current page as new and starts
     * playback.
     */
    fun playCurrentItem() {
        if (!isAdded) return
        VideoState.isVideoStateAvailable = false
        lastPosition = -1
        getViewModel().onPageChanged((binding!!.d as ViewPager2).currentItem, PlayMode.PLAY)
    }

    private fun getVideoFeedItem(): VideoFeedItem? {
        return videoDetailDeepLinkData.videoSummary?.let { itemJson ->
            ModuleFeedUtils.toVideoFeedItem(itemJson)
        }
    }

    private fun buildVideoOrImageAdapterItem(
        videoDetailItem: VideoFeedItem,
        callback: VideoFeedCallback,
        videoAutoPlayDelay: Long,
        videoRefreshAfter: Long,
        shouldAutoPlayNextVideo: Boolean
    ): AdapterItem {
        // Summaries with type "image" get an image item; every other type, including an unknown
        // one, is treated as a video.
        return if (videoDetailItem.videoSummary.type == "image") {
            ImageFeedItem(
                videoDetailItem,
                callback,
                ImageCacheProvider.getInstance(requireContext())
            )
        } else {
            VideoFeedItemAdapterItem(
                videoDetailItem,
                callback,
                videoAutoPlayDelay,
                videoRefreshAfter,
                shouldAutoPlayNextVideo
            )
        }
    }

    fun isCurrentVideo(video: VideoFeedItem): Boolean {
        // Story ids are compared as strings; two null ids also count as a match.
        return video.storyId?.toString() == videoDetailDeepLinkData.videoSummary?.storyId
    }

    fun showDownloadDialog(
        video: VideoFeedItem, isHdDownload: Boolean,
        isAlreadyDownloaded: Boolean,
        playbackInfo: VideoPlaybackInfo?,
        videoPosition: Int
    ) {
        if (!isAdded) return
        // Prevents stacking a second confirmation dialog while one is already visible.
        confirmDialog?.let { dialog ->
            if (dialog.isShowing) {
                return
            }
        }
        // Set before the dialog opens so that the next onResume does not restart playback.
        VideoState.isVideoStateAvailable = true
        confirmDialog = AlertDialogBuilder(requireContext(), 2132082690)
            .setMessage(getString(2132017886))
            .setPositiveButton(
                getString(2132017190),
                PermissionDialogClickListener(
                    isHdDownload,
                    this,
                    video,
                    isAlreadyDownloaded,
                    playbackInfo,
                    videoPosition,
                    0
                )
            )
            .setNegativeButton(
                getString(2132017191),
                BookmarkDialogClickListener(this, 5)
            )
            .create()
            .apply { show() }
    }

    fun startDownload(
        currentPosition: Int,
        video: VideoFeedItem,
        playbackInfo: VideoPlaybackInfo?,
        isAlreadyDownloaded: Boolean
    ) {
        // Guards against requireContext() and requireActivity() throwing when the fragment is
        // detached.
        if (!isAdded) return

        val intent = Intent(requireContext(), VideoDownloadService::class.java).apply {
            if (Logger.trees.isNotEmpty()) {
                Logger.forest.log(
                    3, null,
                    "VIDEO: download : videodetail startToDownload: storyID: ${video.storyId}, videoUrl: ${video.videoSummary.url}"
                )
            }
            putExtra("storyId", video.storyId)
            putExtra("title", video.header?.title)
            putExtra("slug", video.header?.slug)
            putExtra("shareUrl", video.shareUri)
            putExtra("smallThumbUrl", video.videoSummary.thumb)
            putExtra("videoUrl", video.videoSummary.videoUrl)
            // Sent as "cancelToDownload", so a repeated request for an already downloaded item
            // asks the service to cancel.
            putExtra("cancelToDownload", isAlreadyDownloaded)
        }
        // The service is started before the ViewModel is told, so the event reflects a request
        // already sent.
        requireActivity().startService(intent)
        getViewModel().videoDownloadEvent(
            currentPosition,
            playbackInfo,
            video
        )
    }

    override fun onStart() {
        super.onStart()
        // Playback is only prepared here; it starts in onResume, once the fragment is interactive.
        getViewModel().onPageChanged((binding!!.d as ViewPager2).currentItem, PlayMode.PREPARE)
        lifecycleObserver.registerFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when no dialog or other flow has marked the state as held; the
        // flag is then reset for the next pause.
        if (!VideoState.isVideoStateAvailable) {
            lastPosition = -1
            getViewModel().onPageChanged((binding!!.d as ViewPager2).currentItem, PlayMode.PLAY)
        }
        VideoState.isVideoStateAvailable = false
        // The receiver is registered only while resumed; onPause unregisters it, so status
        // broadcasts sent while paused are not received.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                videoDownloadStatusReceiver,
                IntentFilter("VIDEO_DOWNLOAD_STATUS_CHANGED")
            )
    }

    override fun onPause() {
        // Remembers the page that was showing so paused playback can be matched with it later.
        lastPosition = (binding!!.d as ViewPager2).currentItem
        getViewModel().onPageChanged((binding!!.d as ViewPager2).currentItem, PlayMode.PAUSE)
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(videoDownloadStatusReceiver)
    }

    override fun onStop() {
        // The player is released in onStop and prepared again in onStart, so a stopped screen
        // holds no player.
        getViewModel().onPageChanged((binding!!.d as ViewPager2).currentItem, PlayMode.RELEASE)
        lifecycleObserver.unregisterFragment(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // Removes the forever observer added in onViewCreated before the view and adapter go away.
        videoStateObserver?.let {
            getViewModel().videoStates.removeObserver(it)
        }

        (binding!!.d as ViewPager2).adapter = null
        savedStates.clear()
        super.onDestroyView()
        // Cleared after super so later callbacks find no stale views; code running after this
        // point must not use binding!!.
        binding = null
        currentPageState = null
    }

    override fun onDestroy() {
        // A dialog still showing when the fragment is destroyed would leak its window, so it is
        // dismissed and the reference dropped.
        confirmDialog?.let { if (it.isShowing) confirmDialog?.dismiss().also { confirmDialog = null } }
        super.onDestroy()
    }

    /**
     * Callback from ScreenshotAlertDialogFragment
     */
    override fun onShareClicked(imageUri: Uri, isWhatsappShare: Boolean) {
        if (Logger.trees.isNotEmpty()) {
            // binding!! throws if this callback arrives after onDestroyView.
            val currentBinding = binding!!
            Logger.forest.log(
                3, null,
                "VIDEO : ScreenshotAlertDialogFragment: onShareClicked : ${(currentBinding.d as ViewPager2).currentItem},isWhatsappShare: $isWhatsappShare "
            )
        }
        // No share happens when the adapter has no item at the current page.
        feedAdapter?.getItemAt((binding!!.d as ViewPager2).currentItem)?.let { video ->
            getViewModel().onShareClicked(video, isWhatsappShare, imageUri, false, "Screenshot")
        }
    }

}
