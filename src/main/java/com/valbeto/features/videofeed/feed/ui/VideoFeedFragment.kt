/*
 * Shows a paged video feed in a ViewPager2 and turns page selection and lifecycle changes into
 * PREPARE, PLAY, PAUSE and RELEASE calls on VideoFeedViewModel for the pager's current page.
 * Arguments are decoded in onCreate. The Dagger component injects the fields in onViewCreated,
 * before the lazily built view model is first touched, and only then are the adapter, pager and
 * view-model observers wired. A row's download tap either starts VideoDownloadService straight
 * away or goes through a confirm dialog, and download status broadcasts are received only between
 * onResume and onPause. PlaybackFlags.suppressResume is shared state that lets the dialog stop
 * onResume from restarting playback, and ScreenCaptureManager turns screenshots taken between
 * onStart and onStop into a dialog whose buttons call back into this fragment.
 */
package com.valbeto.features.videofeed.feed.ui

import app.adapter.ActionItemFooter
import app.adapter.FooterManager
import adapterdelegates.HeaderItem
import app.adapter.HeadersManager
import bundle.BundleDecoder
import app.config.keys.RemoteConfigKeys
import app.registry3.toDeepLink
import di.DaggerVideoFeedComponent
import app.download.DownloadManager as IVideoDownloadRequestHandler
import app.videofeed4.PendingDownloadInfo
import app.videofeed4.PlayerSourceFactory
import app.videofeed4.VideoFeedItemChangeObserver
import app.videofeed4.VideoFeedObserver
import app.videofeed4.VideoFeedViewModel
import feedadapter.ImageFooterItem
import app.ui.actions.VideoAdapterDelegate
import app.ui.actions.VideoFeedAdapter
import app.ui.actions.VideoVolumeSettings
import app.watermark.ShareManager
import feedadapter.VideoFooterItem
import app.time.RelativeTimeFormatter
import app.image2.GlideImageCache
import logging.Logger
import mapper.toVideoFeedItem
import videofeed.items.PlayMode
import videofeed.items.DownloadState
import videofeed.items.VideoFeedItem
import navigation.getBackStackValue
import app.nav.util.NavHelpers.Companion.openDeepLink
import navigation.screenSource
import app.videodetail.FooterValueObserver
import app.galnemex.VideoPlaybackInfo
import playerstate.PlaybackFlags
import app.config.RemoteConfig
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import screenshot.SaveToGalleryAction
import screenshot.ScreenCaptureManager
import screenshot.ScreenshotDialogFactory as ScreenshotAlertDialogFragment
import screenshot.ShareListener as ScreenshotListener
import screenshot.ScreenshotDialogListener
import status.ReadStatus
import media.PlayerFactory
import com.valbeto.features.videofeed.R
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.features.videofeed.databinding.FragmentVideoFeedBinding
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.collection.SparseArrayCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Opted in to media3's unstable API, which the injected ProgressiveMediaSource.Factory belongs to.
 */
@UnstableApi
class VideoFeedFragment :
    BaseFragment(),
    ScreenshotListener,
    ScreenshotDialogListener {

    /**
     * Built lazily on first access from viewModelFactory, which is only set by inject in
     * onViewCreated. Any access before that, such as from onCreate, fails on the uninitialized
     * lateinit factory.
     */
    internal val viewModel by viewModels<VideoFeedViewModel> { viewModelFactory }

    /**
     * -1 means no page is recorded. onPause stores the pager's current item here, and onResume and
     * resumePlayback reset it to -1.
     */
    private var currentPosition = -1

    var pendingPosition = -1

    private val viewHolderCache = SparseArrayCompat<Any>()

    /**
     * Gets the fragment's lifecycleScope. Its callback receives a captured screenshot's Uri and
     * shows the screenshot dialog as a child fragment, whose share and gallery buttons come back
     * through shareExternally and saveToGallery. It is registered in onStart and unregistered in
     * onStop.
     */
    private val lifecycleObserver = ScreenCaptureManager(lifecycleScope) { screenshotUri ->
        ScreenshotAlertDialogFragment.newInstance(screenshotUri).show(childFragmentManager, null)
    }

    /**
     * Decoded from the arguments in onCreate, then read in onViewCreated for the screen info, the
     * component and the optional header item.
     */
    lateinit var videoFeedDeepLinkData: VideoFeedDeepLinkData

    private var _binding: FragmentVideoFeedBinding? = null

    /**
     * Valid only from onCreateView until the end of onDestroyView. The lifecycle callbacks below
     * read it while the view exists, and any read outside that window throws.
     */
    internal val binding get() = _binding!!

    /**
     * Set in onViewCreated; the click lambdas and onShareClicked resolve a pager position to a
     * feed item through it, and do nothing while it is null.
     */
    var adapter: VideoFeedAdapter? = null

    /**
     * This field and the other injected fields are filled by inject in onViewCreated, so none of
     * them can be used earlier.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mediaSourceFactory: ProgressiveMediaSource.Factory

    @Inject
    lateinit var playerManager: PlayerFactory

    @Inject
    lateinit var relativeTimeFormatter: RelativeTimeFormatter

    @Inject
    lateinit var videoDownloadRequestHandler: IVideoDownloadRequestHandler

    /**
     * Registered with observeForever, so it is not tied to any lifecycle; onDestroyView removes
     * it, and the isInitialized check covers a view torn down before this was assigned.
     */
    private lateinit var observer: VideoFeedItemChangeObserver

    private var pendingVideo: PendingDownloadInfo? = null
    private var isPendingStart = false
    /**
     * Held so that a second confirm dialog cannot open while one shows, and so that onDestroy can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null

    /*for Permission dialog */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Acts only when the permission is granted and a pending download is recorded: it is
            // handed to the view model together with isPendingStart, and cleared once that suspend
            // call returns.
            if (it) {
                pendingVideo?.let { info ->
                    lifecycleScope.launch {
                        viewModel.onDownloadActionClicked(info, isPendingStart)
                        pendingVideo = null
                    }
                }
            }
        }

    /**
     * Forwards every matching intent to the view model. It is registered for
     * "VIDEO_DOWNLOAD_STATUS_CHANGED" in onResume and unregistered in onPause, so status changes
     * sent while paused do not reach it.
     */
    private val downloadStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onDownloadStatusChanged(intent)
        }
    }

    /**
     * Runs from the dialog's No button. It returns early when the fragment is no longer added,
     * since the pager and the view model would then be out of reach.
     */
    fun resumePlayback() {
        if (!isAdded) return

        // Clears the flag the dialog set, then asks for PLAY on the pager's current page, as
        // onResume would.
        PlaybackFlags.suppressResume = false

        currentPosition = -1

        viewModel.onPageChanged(
            binding.pager.currentItem,
            PlayMode.PLAY
        )
    }

    fun showConfirmDialog(
        item: VideoFeedItem,
        isDeleteAction: Boolean,
        isPlayingState: Boolean,
        playbackInfo: VideoPlaybackInfo?,
        adapterPosition: Int
    ) {
        // Both this guard and the next one make the call a no-op: when the fragment is detached,
        // or when the previous dialog is still on screen.
        if (!isAdded) return

        if (dialog?.isShowing == true) return

        // Set before the dialog appears, so that an onResume running while it is up skips its PLAY
        // call; onResume then resets the flag.
        PlaybackFlags.suppressResume = true

        // Yes deletes a finished download when isDeleteAction is true, and otherwise calls
        // startDownload with cancelDownload = true, so the same service intent carries the cancel
        // request. No resumes playback.
        dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AppTheme_Dialog_MyAlertDialogTheme
        )
            .setMessage(getString(R.string.videofeed_cancel_download_dialog))
            .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                if (isDeleteAction) {
                    viewModel.deleteDownload(
                        item,
                        isPlayingState,
                        playbackInfo,
                        adapterPosition
                    )
                } else {
                    startDownload(item, true, playbackInfo)
                }
            }
            .setNegativeButton(getString(R.string.case_no)) { _, _ -> resumePlayback() }
            .create()
            .apply { show() }
    }

    /**
     * Starting and cancelling a download both go through one explicit service intent, which
     * differs only in the "cancelToDownload" flag. Telemetry is then recorded with the playback
     * info, which may be null.
     */
    fun startDownload(
        item: VideoFeedItem,
        cancelDownload: Boolean,
        playbackInfo: VideoPlaybackInfo?
    ) {
        if (!isAdded) return

        Logger.d(
            "VIDEO: download : videofeed startToDownload: storyID: ${item.storyId}" +
                ", videoUrl: ${item.videoSummary.url}"
        )

        // The extras are keyed by plain strings. A null header puts null title and slug extras on
        // the intent.
        val intent = Intent(requireContext(), VideoDownloadService::class.java).apply {
            putExtra("storyId", item.storyId)
            putExtra("title", item.header?.title)
            putExtra("slug", item.header?.slug)
            putExtra("shareUrl", item.shareUri)
            putExtra("smallThumbUrl", item.videoSummary.thumbUrl)
            putExtra("videoUrl", item.videoSummary.url)
            putExtra("cancelToDownload", cancelDownload)
        }

        requireActivity().startService(intent)
        viewModel.videoTelemetry.trackDownload(item, playbackInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was created without arguments; the bundle is
        // decoded with the deep-link data's own serializer.
        videoFeedDeepLinkData = BundleDecoder(requireArguments())
            .decodeSerializableValue(VideoFeedDeepLinkData.serializer())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentVideoFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val screenInfo = ScreenInfo(videoFeedDeepLinkData.source, "Video", screenSource())
        val applicationContext = context.applicationContext
        val coreComponent = (applicationContext as BaseApplication).coreComponent()
        // Injection has to come first: the viewModel access in the listeners and observers below
        // builds the view model from the factory this sets.
        DaggerVideoFeedComponent.factory()
            .create(applicationContext, screenInfo, videoFeedDeepLinkData, coreComponent)
            .inject(this)

        binding.fab.setOnClickListener { viewModel.onSubscribeClicked() }

        binding.backButton.setOnClickListener { findNavController().navigateUp() }

        // Remote values are cast: numbers go through Number, so any numeric type works, while a
        // missing or differently typed value throws here.
        val nonSubscribedThreshold =
            (RemoteConfig.get(RemoteConfigKeys.nonSubscribedVideoThresholdInMillis) as Number).toLong()

        val deprioritizedThresholdSec =
            (RemoteConfig.get(RemoteConfigKeys.deprioritizedVideoWatchedDurationThresholdInSec) as Number).toLong()

        val isDownloadEnabled = RemoteConfig.get(RemoteConfigKeys.videoDownloadEnabled) as Boolean

        val adapterCallback = { item: VideoFeedItem -> viewModel.onItemClicked(item) }
        // A row's share tap shares its story (the share icon's tap as a WhatsApp share, as the
        // summary screen's row does); its download tap starts the download, or asks to cancel one
        // in progress or delete a finished one.
        val onShareClick: (Int, VideoPlaybackInfo?, Boolean) -> Unit = { position, _, isWhatsApp ->
            adapter?.getItemAt(position)?.let { viewModel.load(it, isWhatsApp, null, true, null) }
        }
        // NONE starts a download. COMPLETED opens the dialog in delete mode, and any other state
        // opens it in cancel mode; isPlayingState is true only when playbackInfo exists and
        // reports playing.
        val onDownloadClick: (Int, DownloadState, VideoPlaybackInfo?) -> Unit = { position, state, playbackInfo ->
            adapter?.getItemAt(position)?.let { item ->
                if (state == DownloadState.NONE) {
                    startDownload(item, false, playbackInfo)
                } else {
                    showConfirmDialog(item, state == DownloadState.COMPLETED, playbackInfo?.isPlaying == true, playbackInfo, position)
                }
            }
        }
        // The header item and the adapter share these two instances, so both use the same player
        // source factory and volume settings.
        val playerFactory = PlayerSourceFactory(this)
        val volumeSettings = VideoVolumeSettings()

        // Built only when the deep link carries a video summary. Type "image" gives an image item
        // without share or download callbacks; any other type gives a video item. The seconds
        // threshold becomes milliseconds, so 5 becomes 5000.
        val headerItem: HeaderItem? = videoFeedDeepLinkData.videoSummaryDeepLinkData?.toVideoFeedItem()?.let {
            if (it.videoSummary.type == "image") {
                ImageFooterItem(
                    item = it,
                    adapterCallback = adapterCallback,
                    imageLoader = GlideImageCache.getInstance(requireContext())
                )
            } else {
                VideoFooterItem(
                    item = it,
                    adapterCallback = adapterCallback,
                    onShareClick = onShareClick,
                    onDownloadClick = onDownloadClick,
                    threshold = nonSubscribedThreshold,
                    timerThreshold = deprioritizedThresholdSec * 1000,
                    isDownloadEnabled = isDownloadEnabled,
                    playerFactory = playerFactory,
                    volumeSettings = volumeSettings,
                )
            }
        }
        // Holds zero or one header for the adapter's HeadersManager.
        val footerItems = listOfNotNull(headerItem)

        val actionItemFooter = ActionItemFooter { viewModel.retry() }
        val adapterDelegate = VideoAdapterDelegate()
        // The footers are the retry row and the refresh delegate, which is later fed by the
        // refreshing observer.
        val feedAdapter = VideoFeedAdapter(
            adapterCallback = adapterCallback,
            onShareClick = onShareClick,
            onDownloadClick = onDownloadClick,
            headersManager = HeadersManager(footerItems),
            footerManager = FooterManager(
                listOf(actionItemFooter, adapterDelegate)
            ),
            threshold = nonSubscribedThreshold,
            timerThreshold = deprioritizedThresholdSec * 1000,
            isDownloadEnabled = isDownloadEnabled,
            imageLoader = GlideImageCache.getInstance(requireContext()),
            downloadManager = videoDownloadRequestHandler,
            playerFactory = playerFactory,
            volumeSettings = volumeSettings,
        )
        adapter = feedAdapter

        // Submits whatever list the view model already holds, which may be null, so a recreated
        // view shows existing items before the observer fires.
        feedAdapter.submitList(viewModel.pagedList.value)

        binding.pager.apply {
            adapter = feedAdapter
            // Keeps one page prepared on each side. The pager's child at index 0 is its inner
            // RecyclerView, whose view cache size of 0 keeps no detached holders for reuse.
            offscreenPageLimit = 1
            (this[0] as RecyclerView).apply {
                setHasFixedSize(true)
                setItemViewCacheSize(0)
            }

            // Each newly selected page is asked to PLAY; the view model gets the position and
            // decides what happens to the others.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.onPageChanged(position, PlayMode.PLAY)
                }
            })
        }

        // Passes the header item its own current value, so it is bound again right after the
        // adapter is attached.
        headerItem?.let { it.updateWith(it.value) }

        observer = VideoFeedItemChangeObserver(this, feedAdapter)

        // observeForever outlives the view, which is why onDestroyView removes this observer by
        // hand.
        viewModel.pageItemLive.observeForever(observer)

        viewModel.networkState
            .observe(viewLifecycleOwner) { state ->
                actionItemFooter.updateWith(state)
            }

        viewModel.pagedList
            .observe(
                viewLifecycleOwner,
                VideoFeedObserver(this, feedAdapter)
            )

        viewModel.refreshing
            .observe(
                viewLifecycleOwner,
                FooterValueObserver(adapterDelegate, 0)
            )

        // A cleared error (null) resubmits the current list so that the feed shows again.
        viewModel.error
            .observe(viewLifecycleOwner) { error ->
                if (error == null) {
                    feedAdapter.submitList(viewModel.pagedList.value)
                }
            }

        // Each emitted position rebinds just that row.
        viewModel.shareLive
            .observe(viewLifecycleOwner) { position ->
                feedAdapter.notifyItemChanged(position)
            }

        // Only content not yet handled is shared, so a stored event seen again by a new view does
        // not share twice.
        viewModel.share
            .observe(viewLifecycleOwner) { shareEvent ->
                shareEvent.getContentIfNotHandled()?.let {
                    ShareManager.share(requireContext(), it.shareData, it.shareOptions)
                }
            }

        viewModel.subscriptionPrompt
            .observe(viewLifecycleOwner) { deepLink ->
                openDeepLink(deepLink, requireContext())
            }

        viewModel.subscriptionPromptLive
            .observe(viewLifecycleOwner) { isFabVisible ->
                binding.fab.isVisible = isFabVisible
            }

        viewModel.adPrompt
            .observe(viewLifecycleOwner) { deepLink ->
                openDeepLink(deepLink, requireContext())
            }

        viewModel.fetchTagModel()

        // A result left on the back stack by the subscription screens picks one branch by the
        // value under "navigation_result_key"; a missing bundle or an unknown value does nothing.
        val result = getBackStackValue<Bundle>("result")
        if (result != null) {
            when (result.get("navigation_result_key")) {
                "video_subscription_close_screen" -> {
                    findNavController().navigateUp()
                }

                "video_subscription_offer_screen" -> {
                    // Clears the bundle before navigating, so a later read of the same bundle
                    // finds no key and takes no branch.
                    result.clear()
                    // The content id is passed only while uiState's second is OPENED; otherwise
                    // the offer deep link gets a null contentId.
                    val scr = if (viewModel.uiState.second == ReadStatus.OPENED) {
                        viewModel.uiState.first as String?
                    } else null
                    val deepLink = OfferControllerDeepLinkData(source = "Digital Meter", contentId = scr, isFromPayWall = true).toDeepLink()
                    openDeepLink(deepLink, requireContext())
                }

                "video_subscription_continue_video" -> {
                    val state = viewModel.uiState
                    // Only an OPENED state moves to CONTINUE; the first element is kept unchanged.
                    if (state.second == ReadStatus.OPENED) {
                        viewModel.uiState = state.first to ReadStatus.CONTINUE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismissed here so that the dialog window does not outlive the fragment; the field is
        // then dropped.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The steps run in order: the forever observer is removed, the pager drops the adapter,
        // and binding is nulled last because the earlier steps read it.
        if (::observer.isInitialized) {
            viewModel.pageItemLive.removeObserver(observer)
        }
        binding.pager.adapter = null
        viewHolderCache.clear()
        pendingVideo = null
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Records the page, then asks for PAUSE. The receiver is unregistered here, matching its
        // registration in onResume.
        currentPosition = binding.pager.currentItem
        viewModel.onPageChanged(binding.pager.currentItem, PlayMode.PAUSE)
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadStatusReceiver)
    }

    override fun onResume() {
        super.onResume()
        // A suppressed resume skips PLAY only once, because the flag is cleared right after,
        // whatever its value.
        if (!PlaybackFlags.suppressResume) {
            currentPosition = -1
            viewModel.onPageChanged(binding.pager.currentItem, PlayMode.PLAY)
        }
        PlaybackFlags.suppressResume = false

        val filter = IntentFilter("VIDEO_DOWNLOAD_STATUS_CHANGED")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(downloadStatusReceiver, filter)
    }

    /**
     * Across the lifecycle the current page gets PREPARE here, PLAY in onResume, PAUSE in onPause
     * and RELEASE in onStop. Refresh and screenshot capture are enabled only between onStart and
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setRefreshEnabled(true)
        viewModel.onPageChanged(
            binding.pager.currentItem,
            PlayMode.PREPARE
        )
        lifecycleObserver.registerFragment(this)
    }

    override fun onStop() {
        // Refresh is disabled and the video reset before RELEASE; screenshot capture stops last.
        viewModel.setRefreshEnabled(false)
        viewModel.resetVideo()
        viewModel.onPageChanged(
            binding.pager.currentItem,
            PlayMode.RELEASE
        )
        lifecycleObserver.unregisterFragment(this)
        super.onStop()
    }

    override fun onShareClicked(imageUri: Uri, isWhatsapp: Boolean) {
        Logger.d(
            "VIDEO : ScreenshotAlertDialogFragment: onShareClicked : ${binding.pager.currentItem}" +
                ".pagerVideoFeed.currentItem, isWhatsappShare: $isWhatsapp"
        )
        // Shares the item on the pager's current page, together with the screenshot Uri and the
        // "Screenshot" string where a row share passes null. Nothing happens when no item exists
        // at that position.
        val item = adapter?.getItemAt(binding.pager.currentItem)

        item?.let {
            viewModel.load(it, isWhatsapp, imageUri, false, "Screenshot")
        }
    }

    /** The screenshot dialog's Share: the current video is shared with the screenshot, as onShareClicked shares it. */
    override fun shareExternally() {
        // Does nothing when the capture manager holds no captured Uri; this path always passes
        // false for the WhatsApp flag.
        lifecycleObserver.capturedUri?.let { onShareClicked(it, false) }
    }

    /** The screenshot dialog's gallery button: the screenshot it shows goes into the phone's pictures. */
    override fun saveToGallery() = SaveToGalleryAction(lifecycleObserver, requireContext()).save()
}
