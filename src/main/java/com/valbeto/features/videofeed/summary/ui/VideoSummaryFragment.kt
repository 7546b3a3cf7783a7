/*
 * Plays the single video summary opened from a deep link by reusing the feed's video row holder,
 * and drives that holder through the fragment lifecycle. Arguments are decoded in onCreate, and
 * the Dagger component injects fields in onViewCreated before the holder is built. The holder's
 * callbacks go to the subscription prompt view model, the share coroutine and a download path. On
 * Android 13 and later without notification permission, a download waits behind a dialog that
 * stores a PendingDownloadInfo, which the permission result then consumes. A result bundle read
 * from the back stack can open the offer, close the screen or let the video continue.
 */
package com.valbeto.features.videofeed.summary.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.findNavController
import bundle.decodeTo
import com.valbeto.features.videofeed.R
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.features.videofeed.databinding.FragmentVideoSummaryBinding
import com.valbeto.features.videofeed.summary.di.DaggerVideoSummaryComponent
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.config.configValue
import mapper.toVideoFeedItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import logging.Logger
import navigation.getBackStackValue
import app.nav.util.NavHelpers.Companion.openDeepLink
import navigation.screenSource
import media.PlayerFactory
import app.registry3.toDeepLink
import app.config.keys.RemoteConfigKeys
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.video.state.VideoShareUseCase
import status.ReadStatus
import app.time.RelativeTimeFormatter
import app.galnemex.GalneMex
import app.galnemex.VideoPlaybackInfo
import videofeed.items.DownloadState
import videofeed.items.PlayMode
import videofeed.items.PlaybackStateHolder
import videofeed.items.VideoFeedItem
import app.ui.actions.VideoViewHolder
import app.ui.actions.VideoVolumeSettings
import app.ui.providers.VideoDeepLinkHandler
import app.ui.providers.VideoSummaryActionHandler
import app.ui.providers.VideoSummaryEventHandler
import app.ui.providers.shareVideoCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.providers.ExoPlayerProvider
import app.ui.providers.PendingDownloadInfo
import app.ui.providers.SubscriptionPromptViewModel
import javax.inject.Inject

/**
 * Fields are injected in onViewCreated, not on attach, so any member using them must not run
 * before that point or the lateinit access throws.
 */
class VideoSummaryFragment : BaseFragment() {

    @Inject
    lateinit var mediaSourceFactory: ProgressiveMediaSource.Factory

    @Inject
    lateinit var exoPlayerFactory: PlayerFactory

    @Inject
    lateinit var relativeTimeFormatter: RelativeTimeFormatter

    @Inject
    internal lateinit var videoShareUseCase: VideoShareUseCase

    @Inject
    lateinit var videoTelemetry: GalneMex

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentVideoSummaryBinding? = null
    private val binding get() = _binding!!
    /**
     * Built in onViewCreated, which runs before onStart, so the lifecycle player dispatches below
     * always find it set.
     */
    lateinit var videoViewHolder: VideoViewHolder
    /**
     * Assigned after the holder is constructed; the holder's lambdas read it only when invoked, by
     * which time it is set.
     */
    lateinit var videoFeedItem: VideoFeedItem
    /**
     * Kept so a second download tap does not stack another dialog, and so onDestroy can dismiss a
     * dialog that is still showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Download waiting on the notification permission result; it is dropped after that result or
     * when the view is destroyed.
     */
    private var pendingItem: PendingDownloadInfo? = null

    lateinit var videoSummaryDeepLinkData: VideoSummaryDeepLinkData

    /**
     * The lazy delegate resolves on first access, which must come after injection because
     * viewModelFactory is lateinit.
     */
    val viewModel: SubscriptionPromptViewModel by viewModels { viewModelFactory }

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created; only a grant with a pending item starts the download.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            val item = pendingItem
            if (isGranted && item != null) {
                startDownload(item.videoFeedItem, item.cancelToDownload, item.videoPlaybackInfo)
            }
            // Cleared on grant and on denial alike, so a later result cannot replay an old
            // download.
            pendingItem = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        videoSummaryDeepLinkData = requireArguments().decodeTo<VideoSummaryDeepLinkData>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentVideoSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val screenInfo = ScreenInfo(videoSummaryDeepLinkData.source, "Video", screenSource())
        val applicationContext = context.applicationContext
        // Injection happens here, before anything below touches injected fields or the view model.
        DaggerVideoSummaryComponent.factory()
            .create(applicationContext, screenInfo, (applicationContext as BaseApplication).coreComponent())
            .inject(this)

        binding.offerBinding.readArticleView.isVisible = videoSummaryDeepLinkData.showReadArticle

        // Already in milliseconds; it becomes the position at which the holder reports a
        // subscription check.
        val nonSubscribedThreshold = RemoteConfigKeys.nonSubscribedVideoThresholdInMillis.configValue<Long>()

        // The config value is in seconds, so 30 becomes 30000 ms for markViewedPosition.
        val deprioritizedThresholdMillis =
            RemoteConfigKeys.deprioritizedVideoWatchedDurationThresholdInSec.configValue<Long>()
                .times(1000)

        val videoDownloadEnabled = RemoteConfigKeys.videoDownloadEnabled.configValue<Boolean>()

        // The feed's video row over this screen's one item: its read-article tap opens the story,
        // its playback events and category pill go to the summary's handlers, the seek thresholds
        // ask for the subscription prompt or mark the video viewed, and the prompt's BACK closes
        // the screen while its other buttons open the offer.
        videoViewHolder = VideoViewHolder(
            binding = binding.offerBinding,
            relativeTimeFormatter = relativeTimeFormatter,
            playerProvider = ExoPlayerProvider(this, requireContext()),
            volumeSettings = VideoVolumeSettings(),
            onReadArticleClickListener = VideoDeepLinkHandler(this),
            eventListener = VideoSummaryActionHandler(this, 0),
            onShareClickListener = { _, _, isTextShare -> lifecycleScope.launch { shareVideoCoroutine(this@VideoSummaryFragment, isTextShare) } },
            seekProgressListener = { position, _, type ->
                when (type) {
                    "check_subs_and_mark_viewed" -> viewModel.loadVideoPrompt(position, videoFeedItem, true)
                    "check_subscription" -> viewModel.loadVideoPrompt(position, videoFeedItem, false)
                    "mark_viewed" -> viewModel.onVideoViewed(videoFeedItem)
                }
            },
            categoryClickListener = VideoSummaryActionHandler(this, 1),
            subscriptionPosition = nonSubscribedThreshold,
            subscriptionCtaListener = { cta, _, _ ->
                if (cta.type == "BACK") findNavController().navigateUp() else viewModel.onSubscribeClick(videoFeedItem)
            },
            markViewedPosition = deprioritizedThresholdMillis,
            downloadEnabled = videoDownloadEnabled,
            onDownloadClickListener = { position, downloadState, videoPlaybackInfo ->
                val cancelToDownload = downloadState != DownloadState.NONE
                val screenFrom = position
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Any state other than NONE makes the tap a cancel request, and that flag
                    // travels through the dialog into PendingDownloadInfo.
                    showConfirmDialog(
                        videoFeedItem,
                        shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS),
                        cancelToDownload,
                        videoPlaybackInfo,
                        screenFrom
                    )
                } else {
                    // Below Android 13, or when the permission is already granted, the download
                    // starts without a dialog.
                    startDownload(videoFeedItem, cancelToDownload, videoPlaybackInfo)
                }
            },
        )

        // bindData needs the item, so the item is mapped from the deep-link data first.
        videoFeedItem = videoSummaryDeepLinkData.toVideoFeedItem()
        videoViewHolder.bindData(videoFeedItem)

        // Pauses playback whenever the prompt is shown; a false value leaves the player alone.
        viewModel.promptData.observe(viewLifecycleOwner) { showPrompt ->
            if (showPrompt) dispatchPlayerAction(PlayMode.PAUSE)
        }
        // Subscription state changes are handled by VideoSummaryEventHandler, bound to this
        // fragment.
        viewModel.subscriptionState.observe(viewLifecycleOwner, VideoSummaryEventHandler(this))
        viewModel.openEvent.observe(viewLifecycleOwner) { event ->
            event.openDeepLink(requireContext())
        }

        // Read on each view creation; null when no screen has left a result.
        val result = getBackStackValue<Bundle>("result")


        result?.let {
            // Unknown keys, or a missing key, fall through with nothing done.
            when (it["navigation_result_key"]) {
                "video_subscription_offer_screen" -> {
                    // Empties the bundle so its key no longer matches if the same bundle is read
                    // again.
                    it.clear()
                    // Opens the offer screen as a paywall entry for this story's id.
                    OfferControllerDeepLinkData(
                            source = "Digital Meter",
                            contentId = videoFeedItem.storyId.toString(),
                            isFromPayWall = true
                        )
                        .toDeepLink()
                        .openDeepLink(requireContext())
                }

                "video_subscription_close_screen" -> {
                    findNavController().navigateUp()
                }

                "video_subscription_continue_video" -> {
                    // Only an opened prompt moves on to the continue state
                    val promptState = viewModel.promptState
                    if (promptState.second == ReadStatus.OPENED) {
                        // The first element is kept; for example, a pair whose second element is
                        // OPENED becomes the same first value paired with CONTINUE, while any
                        // other status is left as it is.
                        viewModel.promptState = Pair(promptState.first, ReadStatus.CONTINUE)
                    }
                }
            }
        }

        Logger.d("PR merge This is test commit to check merge :: test_a_by Pr_merge")
    }

    override fun onDestroy() {
        // Dismissed here so no dialog window outlives the fragment.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
            alertDialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unbinds while the binding still exists; the binding is nulled only after super returns.
        videoViewHolder.unbind()
        pendingItem = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Lifecycle pairs map onto player modes: pause and play around onPause/onResume, prepare and
     * release around onStart/onStop.
     */
    override fun onPause() {
        dispatchPlayerAction(PlayMode.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dispatchPlayerAction(PlayMode.PLAY)
    }

    override fun onStart() {
        super.onStart()
        dispatchPlayerAction(PlayMode.PREPARE)
    }

    override fun onStop() {
        dispatchPlayerAction(PlayMode.RELEASE)
        super.onStop()
    }

    /**
     * Every lifecycle and prompt mode goes through here, wrapped in a fresh PlaybackStateHolder
     * for the one item.
     */
    private fun dispatchPlayerAction(playMode: PlayMode) {
        videoViewHolder.updateVideoState(videoFeedItem, PlaybackStateHolder(playMode), 0)
    }

    private fun showConfirmDialog(
        videoFeedItem: VideoFeedItem,
        shouldShowRationale: Boolean,
        cancelToDownload: Boolean,
        videoPlaybackInfo: VideoPlaybackInfo?,
        screenFrom: Int,
    ) {
        // Returns early while a dialog is already visible, so repeated taps reuse the dialog that
        // is open.
        if (alertDialog != null && alertDialog?.isShowing == true) return

        alertDialog = DialogBuilder(requireContext(), 2132082690)
            .setMessage(getString(R.string.msg_notification_permission))
            .setPositiveButton(
                getString(R.string.permission_ok)
            ) { _, _ ->
                if (shouldShowRationale) {
                    // When a rationale would be shown, the user is sent to the app's system
                    // settings page; otherwise the system permission prompt is launched.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                } else {
                    permissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
                // Stored after the launch call; the launcher result arrives asynchronously, so the
                // callback still sees this item.
                pendingItem = PendingDownloadInfo(videoFeedItem, cancelToDownload, videoPlaybackInfo, screenFrom)

                // Records the OK tap with the screen position passed in from the holder.
                videoTelemetry.popupInteraction(
                    videoFeedItem,
                    videoPlaybackInfo,
                    getString(R.string.permission_ok),
                    screenFrom
                )
            }.setNegativeButton(
                getString(R.string.label_cancel)
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shared by the direct click path and the permission grant path.
     */
    fun startDownload(
        videoFeedItem: VideoFeedItem,
        cancelIfDownloading: Boolean,
        videoPlaybackInfo: VideoPlaybackInfo?,
    ) {
        val intent = Intent(requireContext(), VideoDownloadService::class.java)

        Logger.d(
            "VIDEO: download : videosummary startToDownload: storyID: ${videoFeedItem.storyId}, videoUrl: ${videoFeedItem.videoSummary.url}"
        )

        // Title and slug come from a nullable header, so those extras may be null.
        intent.apply {
            putExtra("storyId", videoFeedItem.storyId)
            putExtra("title", videoFeedItem.header?.title)
            putExtra("slug", videoFeedItem.header?.slug)
            putExtra("shareUrl", videoFeedItem.shareUri)
            putExtra("smallThumbUrl", videoFeedItem.videoSummary.thumbUrl)
            putExtra("videoUrl", videoFeedItem.videoSummary.downloadUrl)
            putExtra("cancelToDownload", cancelIfDownloading)
        }

        // The download service reads these extras; cancelToDownload tells it whether the request
        // is a cancel.
        requireActivity().startService(intent)
        // Telemetry is sent after the service start call.
        videoTelemetry.trackDownload(videoFeedItem, videoPlaybackInfo)
    }
}
