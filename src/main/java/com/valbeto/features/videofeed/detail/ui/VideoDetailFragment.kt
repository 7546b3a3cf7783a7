/*
 * Shows a paged video feed in a ViewPager2, opened from deep-link data decoded from the fragment
 * arguments. The linked video or image becomes the adapter's header item, and the view model's
 * paged list supplies the pages. onViewCreated injects dependencies, builds the adapter and binds
 * view-model LiveData to observers. The lifecycle callbacks then drive playback of the current
 * page through onPageChanged, moving it through PREPARE, PLAY, PAUSE and RELEASE. Downloads pass
 * through a confirmation dialog and, when a permission is needed, through a launcher that starts
 * the request held in currentPageState. Screenshot sharing and saving use a capture manager that
 * is registered only between onStart and onStop.
 */
package com.valbeto.features.videofeed.detail.ui

import adapterdelegates.HeaderItem
import app.adapter.ActionItemFooter
import app.adapter.FooterManager
import app.adapter.HeadersManager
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import bundle.BundleDecoder
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.features.videofeed.databinding.FragmentVideoDetailBinding
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import app.config.keys.RemoteConfigKeys
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.videodetail.PendingDownloadInfo
import app.videodetail.VideoDetailDownloadDialogClickListener
import app.videodetail.VideoDetailDownloadReceiver
import app.videodetail.VideoDetailObserver
import app.videodetail.VideoDetailPageChangeCallback
import app.videodetail.VideoDetailUiObserver
import app.videodetail.VideoDetailViewModel
import app.videodetail.VideoDetailLazy
import app.videodetail.VideoPlayerProvider
import app.videodetail.FooterValueObserver
import di.DaggerVideoDetailComponent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.download.DownloadManager
import feedadapter.ImageFooterItem
import feedadapter.VideoFooterItem
import app.ui.actions.VideoAdapterDelegate
import app.ui.actions.VideoFeedAdapter
import app.ui.actions.VideoVolumeSettings
import app.image2.GlideImageCache
import logging.Logger
import mapper.toVideoFeedItem
import videofeed.items.PlayMode
import videofeed.items.VideoFeedItem
import app.galnemex.VideoPlaybackInfo
import videofeed.items.DownloadState
import app.config.RemoteConfig
import app.registry3.toDeepLink
import app.nav.util.NavHelpers.Companion.openDeepLink
import navigation.getBackStackValue
import navigation.screenSource
import screenshot.SaveToGalleryAction
import screenshot.ScreenCaptureManager
import screenshot.ShareListener as ScreenshotListener
import screenshot.ScreenshotDialogListener
import app.videodetail.VideoDetailCallbacks
import playerstate.PlaybackFlags as VideoState
import status.ReadStatus
import app.time.RelativeTimeFormatter
import media.PlayerFactory

@UnstableApi
class VideoDetailFragment : BaseFragment(), ScreenshotListener, ScreenshotDialogListener {
    /**
     * The view model is created lazily with viewModelFactory, so it must not be read until
     * injection has set that factory.
     */
    private val videoDetailViewModel by viewModels<VideoDetailViewModel> { viewModelFactory }

    /**
     * This and the other lateinit fields below are set by inject() in onViewCreated. Reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mediaSourceFactory: ProgressiveMediaSource.Factory

    lateinit var playerManager: PlayerFactory

    lateinit var videoRepository: RelativeTimeFormatter

    lateinit var videoDownloadRequestHandler: DownloadManager

    lateinit var videoDetailDeepLinkData: VideoDetailDeepLinkData
    /**
     * Non-null only from onCreateView until onDestroyView. The many binding!! reads below rely on
     * being called inside that window.
     */
    var binding: FragmentVideoDetailBinding? = null
    /**
     * Kept in a field because it is observed with observeForever, and onDestroyView needs the same
     * instance to remove it.
     */
    private var videoStateObserver: VideoDetailObserver? = null
    var feedAdapter: VideoFeedAdapter? = null
    @JvmField
    var isInitialized = false
    @JvmField
    var lastPosition = -1
    @JvmField
    var pendingPosition = -1
    private var confirmDialog: AlertDialog? = null
    /**
     * Holds a download that is waiting for permission. The launcher's callback starts it and
     * clears it, and onDestroyView clears it too, so a grant that arrives after the view is gone
     * starts nothing.
     */
    var currentPageState: PendingDownloadInfo? = null
    @JvmField
    val savedStates = SparseArrayCompat<Any>()

    /**
     * registerForActivityResult must be called before the fragment is created. Running it in the
     * property initializer meets that rule, because it runs at construction.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // The download waiting for the permission starts once it is granted.
            if (granted) {
                // The stored request's position, item, playback info and cancelToDownload flag are
                // passed unchanged to startDownload. startDownload returns early if the fragment
                // is no longer added.
                currentPageState?.let { startDownload(it.position, it.videoFeedItem, it.videoPlaybackInfo, it.cancelToDownload) }
                currentPageState = null
            }
        }

    private val lifecycleObserver: ScreenCaptureManager =
        ScreenCaptureManager(lifecycleScope, VideoDetailCallbacks(this, 2))

    private val videoDownloadStatusReceiver = VideoDetailDownloadReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decoded before any view exists, because onViewCreated, isCurrentVideo and
        // getVideoFeedItem all read this data.
        videoDetailDeepLinkData = BundleDecoder(requireArguments())
            .decodeSerializableValue(VideoDetailDeepLinkData.serializer())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558559, container, false)
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first required view that was not found. For example, if the first lookup succeeds and
        // the second fails, the message names the second ID's resource.
        var missingId = 2131362482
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
                        // The root is cast unchecked. A layout whose root is not a
                        // ConstraintLayout would throw ClassCastException here, not the
                        // NullPointerException below.
                        val root = view as ConstraintLayout
                        binding = FragmentVideoDetailBinding(root, backButton, pager, titleView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmName("getViewModel")
    internal fun getViewModel(): VideoDetailViewModel = videoDetailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext().applicationContext
        val screenInfo = ScreenInfo(videoDetailDeepLinkData.source, "Video", screenSource())
        val deepLinkData = videoDetailDeepLinkData

        // Dependency graph of this screen, built by hand. Must run before any getViewModel() call
        // below; the lazy viewModels delegate reads viewModelFactory on first access.
        val application = context.applicationContext
        // Builds this screen's component from the application's core component and injects the
        // fields above. BaseApplication is cast unchecked, so an application of any other type
        // fails here.
        DaggerVideoDetailComponent.factory()
            .create(application, screenInfo, deepLinkData, (application as BaseApplication).coreComponent())
            .inject(this)

        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }
        // Each remote-config value is cast without a check. A missing value or one of the wrong
        // type makes the cast throw while the view is being created.
        val longValue = (RemoteConfig.get(RemoteConfigKeys.nonSubscribedVideoThresholdInMillis) as Number).toLong()
        val videoRenewInterval =
            (RemoteConfig.get(RemoteConfigKeys.deprioritizedVideoWatchedDurationThresholdInSec) as Number).toLong() * 1000 // Converting to milliseconds
        val shouldAutoPlayNextVideo = RemoteConfig.get(RemoteConfigKeys.videoDownloadEnabled) as Boolean

        // The header item and the adapter share these callbacks, so taps on the header row and on
        // paged rows reach the same view-model methods.
        val videoAdapterCallback = { item: VideoFeedItem -> getViewModel().onItemSelected(item) }
        // A row's share tap shares its video; its download tap asks through the download dialog.
        val onShareClick: (Int, VideoPlaybackInfo?, Boolean) -> Unit = { position, _, isWhatsApp ->
            feedAdapter?.getItemAt(position)?.let { getViewModel().onShareClicked(it, isWhatsApp, null, true, null) }
        }
        // The dialog is told the item is already downloaded for any state other than NONE. The
        // positive button's listener receives that flag, and startDownload forwards it as
        // cancelToDownload.
        val onDownloadClick: (Int, DownloadState, VideoPlaybackInfo?) -> Unit = { position, state, playbackInfo ->
            feedAdapter?.getItemAt(position)?.let { showDownloadDialog(it, false, state != DownloadState.NONE, playbackInfo, position) }
        }
        // The header item and the adapter share one player provider and one volume setting.
        val playerFactory = VideoPlayerProvider(this)
        val volumeSettings = VideoVolumeSettings()

        val videoFeedItem = getVideoFeedItem()
        val adapterItem = videoFeedItem
            ?.let { buildVideoOrImageAdapterItem(it, videoAdapterCallback, onShareClick, onDownloadClick, longValue, videoRenewInterval, shouldAutoPlayNextVideo, playerFactory, volumeSettings) }
        // Without a video summary in the deep link, the adapter gets no header item.
        val headersManager = if (adapterItem != null) {
            HeadersManager(listOf(adapterItem))
        } else {
            HeadersManager(emptyList())
        }

        val footerItem = ActionItemFooter { VideoDetailLazy(this, 1).invoke() }
        val videoAdapterDelegate = VideoAdapterDelegate()
        // The footer rows show loading and network state. Below, footerItem is updated from
        // networkState and videoAdapterDelegate from loading.
        val footerManager = FooterManager(listOf(footerItem, videoAdapterDelegate))

        val cacheProvider = GlideImageCache.getInstance(requireContext())
        val videoDownloadRequestInterface = videoDownloadRequestHandler

        val videoFeedAdapter = VideoFeedAdapter(
            videoAdapterCallback, onShareClick, onDownloadClick, headersManager, footerManager,
            longValue, videoRenewInterval, shouldAutoPlayNextVideo, cacheProvider, videoDownloadRequestInterface,
            playerFactory, volumeSettings,
        )

        feedAdapter = videoFeedAdapter
        // Seeds the adapter with whatever list the view model already holds. The pagedList
        // observer below delivers later changes.
        videoFeedAdapter.submitList(getViewModel().pagedList.value)

        binding!!.pagerVideoFeed.run {
            adapter = videoFeedAdapter
            // Keeps one neighbour page laid out on each side of the current page.
            offscreenPageLimit = 1
            ((this[0] as RecyclerView)).run {
                setHasFixedSize(true)
                setItemViewCacheSize(0)
            }
            // Page changes are passed to the view model through this callback. Playback for the
            // newly selected page starts there, not in this method.
            registerOnPageChangeCallback(VideoDetailPageChangeCallback(this@VideoDetailFragment))
        }

        // Pushes the header item's current value back through it, so its row renders with the item
        // it was built from.
        adapterItem?.updateWith(adapterItem.value)
        videoStateObserver = VideoDetailObserver(this, videoFeedAdapter)

        // Observed outside the view lifecycle; removed again in onDestroyView
        videoStateObserver?.let { getViewModel().currentPage.observeForever(it) }
        getViewModel().networkState.observe(viewLifecycleOwner) { state -> footerItem.updateWith(state) }
        getViewModel().pagedList.observe(viewLifecycleOwner, VideoDetailObserver(videoFeedAdapter, this))
        getViewModel().loading.observe(viewLifecycleOwner, FooterValueObserver(videoAdapterDelegate, 0))
        val ftueHint = VideoDetailCallbacks(this, 1)
        getViewModel().navigationEventView.observe(viewLifecycleOwner, Observer { ftueHint(it) })

        getViewModel().scrollFtueState.observe(viewLifecycleOwner, VideoDetailUiObserver(this, 1))

        getViewModel().subscriptionPromptView.observe(viewLifecycleOwner, VideoDetailUiObserver(this, 0))

        getViewModel().shareStateView.observe(viewLifecycleOwner, VideoDetailUiObserver(this, 2))

        // Started only after every observer is attached, so the first emissions from loading the
        // feed are not missed.
        getViewModel().initVideoFeed()

        // Handles a result left on the back stack by the subscription screens, matched on the
        // navigation_result_key entry. Any other key, or none, does nothing.
        getBackStackValue<Bundle>("result")?.let { navigationResult ->
            when (navigationResult["navigation_result_key"]) {
                "video_subscription_close_screen" -> {
                    findNavController().navigateUp()
                }

                "video_subscription_offer_screen" -> {
                    // Clearing the bundle empties it. A later pass over the same back-stack value
                    // then finds no key and opens the offer again no more.
                    navigationResult.clear()
                    val offerCode =
                        if (getViewModel().playbackInfo.second === ReadStatus.OPENED) {
                            getViewModel().playbackInfo.first as String?
                        } else {
                            null
                        }
                    openDeepLink(
                        OfferControllerDeepLinkData(source = "Digital Meter", contentId = offerCode, isFromPayWall = true).toDeepLink(),
                        requireContext(),
                    )
                }

                "video_subscription_continue_video" -> {
                    with(getViewModel()) {
                        val state = playbackInfo
                        if (state.second === ReadStatus.OPENED) {
                            // Only OPENED moves to CONTINUE, and the first element is kept. If the
                            // state is already CONTINUE or anything else, it is left as it is.
                            playbackInfo = Pair(state.first, ReadStatus.CONTINUE)
                        }
                    }
                }
            }
            return
        }
    }

    /**
     * Used, for example, by the download dialog's negative button. It clears suppressResume and
     * forgets the recorded page, then asks for PLAY on the pager's current item.
     */
    fun playCurrentItem() {
        if (!isAdded) return
        VideoState.suppressResume = false
        lastPosition = -1
        getViewModel().onPageChanged(binding!!.pagerVideoFeed.currentItem, PlayMode.PLAY)
    }

    private fun getVideoFeedItem(): VideoFeedItem? {
        // Null whenever the deep link carries no video summary. In that case no header item is
        // built.
        return videoDetailDeepLinkData.videoSummaryDeepLinkData?.toVideoFeedItem()
    }

    private fun buildVideoOrImageAdapterItem(
        videoDetailItem: VideoFeedItem,
        callback: (VideoFeedItem) -> Unit,
        onShareClick: (Int, VideoPlaybackInfo?, Boolean) -> Unit,
        onDownloadClick: (Int, DownloadState, VideoPlaybackInfo?) -> Unit,
        videoAutoPlayDelay: Long,
        videoRefreshAfter: Long,
        shouldAutoPlayNextVideo: Boolean,
        playerFactory: VideoPlayerProvider,
        volumeSettings: VideoVolumeSettings,
    ): HeaderItem {
        // Only the exact type string "image" produces an image item. Any other type, including a
        // different letter case, is treated as a video and gets the share, download and playback
        // arguments.
        return if (videoDetailItem.videoSummary.type == "image") {
            ImageFooterItem(
                videoDetailItem,
                callback,
                GlideImageCache.getInstance(requireContext())
            )
        } else {
            VideoFooterItem(
                videoDetailItem,
                callback,
                onShareClick,
                onDownloadClick,
                videoAutoPlayDelay,
                videoRefreshAfter,
                shouldAutoPlayNextVideo,
                playerFactory,
                volumeSettings,
            )
        }
    }

    fun isCurrentVideo(video: VideoFeedItem): Boolean {
        // Compares story IDs as strings: a storyId of 42 matches a deep-link storyId of "42". If
        // both sides are null, the comparison yields true.
        return video.storyId?.toString() == videoDetailDeepLinkData.videoSummaryDeepLinkData?.storyId
    }

    fun showDownloadDialog(
        video: VideoFeedItem, isHdDownload: Boolean,
        isAlreadyDownloaded: Boolean,
        playbackInfo: VideoPlaybackInfo?,
        videoPosition: Int
    ) {
        if (!isAdded) return
        // While a dialog is already showing, a second request is dropped and keeps none of its
        // arguments.
        confirmDialog?.let { dialog ->
            if (dialog.isShowing) {
                return
            }
        }
        // Set before the dialog appears, so onResume skips its PLAY request once. The negative
        // button clears the flag again through playCurrentItem.
        VideoState.suppressResume = true
        // The positive button's listener receives every argument needed to start the download for
        // this item and position.
        confirmDialog = MaterialAlertDialogBuilder(requireContext(), 2132082690)
            .setMessage(getString(2132017886))
            .setPositiveButton(
                getString(2132017190),
                VideoDetailDownloadDialogClickListener(
                    isHdDownload,
                    this,
                    video,
                    isAlreadyDownloaded,
                    playbackInfo,
                    videoPosition,
                )
            )
            .setNegativeButton(
                getString(2132017191),
                { dialog, _ ->
                    playCurrentItem()
                    dialog.dismiss()
                }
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
        if (!isAdded) return

        // The download itself runs in VideoDownloadService. This intent carries the item's fields
        // as extras; any of them may be null when the item lacks a header or value.
        val intent = Intent(requireContext(), VideoDownloadService::class.java).apply {
            Logger.d(
                "VIDEO: download : videodetail startToDownload: storyID: ${video.storyId}, videoUrl: ${video.videoSummary.url}"
            )
            putExtra("storyId", video.storyId)
            putExtra("title", video.header?.title)
            putExtra("slug", video.header?.slug)
            putExtra("shareUrl", video.shareUri)
            putExtra("smallThumbUrl", video.videoSummary.thumbUrl)
            putExtra("videoUrl", video.videoSummary.url)
            putExtra("cancelToDownload", isAlreadyDownloaded)
        }
        // The view model is told about the download only after the service has been started.
        requireActivity().startService(intent)
        getViewModel().videoDownloadEvent(
            currentPosition,
            playbackInfo,
            video
        )
    }

    override fun onStart() {
        super.onStart()
        // PREPARE is sent for the current page before the screen becomes visible. onResume then
        // follows with PLAY.
        getViewModel().onPageChanged(binding!!.pagerVideoFeed.currentItem, PlayMode.PREPARE)
        // Screenshot capture is active only while the fragment is started. onStop unregisters it.
        lifecycleObserver.registerFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // While suppressResume is set, the current page is not restarted on this resume. The flag
        // is cleared either way, so it affects a single resume only.
        if (!VideoState.suppressResume) {
            lastPosition = -1
            getViewModel().onPageChanged(binding!!.pagerVideoFeed.currentItem, PlayMode.PLAY)
        }
        VideoState.suppressResume = false
        // Registered here and unregistered in onPause, so download-status broadcasts reach the
        // receiver only while the screen is resumed.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                videoDownloadStatusReceiver,
                IntentFilter("VIDEO_DOWNLOAD_STATUS_CHANGED")
            )
    }

    override fun onPause() {
        // The position is recorded before PAUSE is sent for that page.
        lastPosition = binding!!.pagerVideoFeed.currentItem
        getViewModel().onPageChanged(binding!!.pagerVideoFeed.currentItem, PlayMode.PAUSE)
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(videoDownloadStatusReceiver)
    }

    override fun onStop() {
        // RELEASE is sent while the binding still exists, so the pager's current index can still
        // be read.
        getViewModel().onPageChanged(binding!!.pagerVideoFeed.currentItem, PlayMode.RELEASE)
        lifecycleObserver.unregisterFragment(this)
        super.onStop()
    }

    override fun onDestroyView() {
        videoStateObserver?.let {
            getViewModel().currentPage.removeObserver(it)
        }

        // Detaching the adapter lets the pager drop its pages, and their players, before the
        // binding reference is cleared.
        binding!!.pagerVideoFeed.adapter = null
        savedStates.clear()
        super.onDestroyView()
        binding = null
        currentPageState = null
    }

    override fun onDestroy() {
        // A dialog that is still showing is dismissed so it does not outlive the fragment. The
        // field is set to null only in that case.
        confirmDialog?.let { if (it.isShowing) confirmDialog?.dismiss().also { confirmDialog = null } }
        super.onDestroy()
    }

    /**
     * Callback from ScreenshotAlertDialogFragment
     */
    override fun onShareClicked(imageUri: Uri, isWhatsappShare: Boolean) {
        // Shares the page the pager is on right now, not necessarily the one the screenshot was
        // taken from. If the adapter has no item at that index, nothing is shared.
        val currentBinding = binding!!
        Logger.d(
            "VIDEO : ScreenshotAlertDialogFragment: onShareClicked : ${currentBinding.pagerVideoFeed.currentItem},isWhatsappShare: $isWhatsappShare "
        )
        feedAdapter?.getItemAt(binding!!.pagerVideoFeed.currentItem)?.let { video ->
            getViewModel().onShareClicked(video, isWhatsappShare, imageUri, false, "Screenshot")
        }
    }

    /** The screenshot dialog's Share: the current video is shared with the screenshot, as onShareClicked shares it. */
    override fun shareExternally() {
        // If no screenshot has been captured, nothing is shared.
        lifecycleObserver.capturedUri?.let { onShareClicked(it, false) }
    }

    /** The screenshot dialog's gallery button: the screenshot it shows goes into the phone's pictures. */
    override fun saveToGallery() = SaveToGalleryAction(lifecycleObserver, requireContext()).save()

}
