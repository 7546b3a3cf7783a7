/*
 * Plays one video, described by the fragment's deep-link arguments, in an ExoPlayer with a toolbar
 * share action, a mute toggle and scrub tracking. onCreate decodes the arguments and takes
 * factories, telemetry and the volume state from a component built on the app's core graph.
 * onViewCreated then builds the media source and player and wires the views and view-model
 * observers. onStart prepares playback and schedules a message at a remote-configured position,
 * and onStop stops the player and reports a "Consumed" event. Reaching that position or finishing
 * a scrub asks the view model for a nudge, whose results can pause or resume the video or open a
 * deep link.
 */
package com.valbeto.features.mediapreview.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import androidx.navigation.fragment.findNavController
import bundle.BundleDecoder
import app.util.Preconditions
import app.registry3.toDeepLink
import com.valbeto.features.mediapreview.R
import com.valbeto.libraries.actions.data.MediaPreviewVideoDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.video.ui.VisibilityObservableTextView
import app.nav.util.NavHelpers
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.config.keys.RemoteConfigKeys
import databinding.FragmentMediaPreviewVideoBinding
import app.di11.DependencyGraph
import logging.Logger
import mediapreview.MediaPreviewStateHandler
import mediapreview.MediaPreviewViewModel
import status.ReadStatus as NudgeState
import playercontrols.LayoutPlayerControlsBinding
import app.config.RemoteConfig
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.state.FloatState
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.core.UrlUtils
import media.PlayerFactory

@UnstableApi
class MediaPreviewVideoFragment : BaseFragment() {
    /**
     * Written only by the error text's visibility listener, so it is true exactly while the
     * player's error message is visible.
     */
    var isErrorShown = false
    /**
     * Keeps the consumed event to one report per start: onStart clears it and sendConsumedEvent
     * sets it.
     */
    var telemetryReported = false
    lateinit var mediaSourceFactory: ProgressiveMediaSource.Factory
    lateinit var exoPlayerFactory: PlayerFactory
    lateinit var mediaPreviewVideoTelemetry: MediaPreviewVideoTelemetry
    /**
     * Holds the player volume: it is read into each new player and flipped between 0f and 1f by
     * the mute toggle.
     */
    lateinit var videoAppSessionProps: FloatState
    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    var viewBinding: FragmentMediaPreviewVideoBinding? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var videoDeepLinkData: MediaPreviewVideoDeepLinkData
    /**
     * Created in onViewCreated, so onStart, onResume, onPause and onDestroyView depend on the
     * normal fragment order running that first, or access throws.
     */
    lateinit var exoPlayer: ExoPlayer
    lateinit var mediaSource: ProgressiveMediaSource
    lateinit var shareMenuItem: MenuItem

    /**
     * The factory lambda is evaluated on first access, which must come after onCreate assigns
     * viewModelFactory.
     */
    internal val viewModel by viewModels<MediaPreviewViewModel> { viewModelFactory }
    val lazyState = lazy { ProgressBar(requireContext()) }
    val contentView: View by lazy { requireActivity().findViewById(android.R.id.content) }

    /**
     * The time is only logged; the request itself uses the content id (empty when null), the
     * source and the inline flag. Called by the threshold message and by completed scrubs.
     */
    fun trackSeekProgress(time: Long) {
        Logger.d("VIDEO: seek progress MediaPreviewVideoFragment, time: $time")
        viewModel.requestNudge(
            videoDeepLinkData.contentId.orEmpty(),
            videoDeepLinkData.source,
            videoDeepLinkData.isInline,
        )
    }

    /**
     * Marks the offer screen as opened from the paywall, tagging it with the given source and this
     * video's content id.
     */
    fun openOfferController(sourceBloc: String) {
        OfferControllerDeepLinkData(
            source = sourceBloc,
            contentId = videoDeepLinkData.contentId,
            isFromPayWall = true,
        ).toDeepLink().openDeepLink(requireContext())
    }

    /**
     * Called from onStop and whenever the controller becomes visible; the flag makes only the
     * first call per start report anything. The event name follows the inline flag and matches the
     * timer started in onStart.
     */
    fun sendConsumedEvent() {
        if (telemetryReported.not()) {
            if (videoDeepLinkData.isInline) {
                TrackingManager.instance.track(
                    "Article Inline Video Consumed",
                    mediaPreviewVideoTelemetry.properties(videoDeepLinkData),
                    mediaPreviewVideoTelemetry.options,
                )
                // Sends the same event a second time with no properties and different tracking
                // options.
                TrackingManager.instance.track(
                    "Article Inline Video Consumed",
                    emptyMap(),
                    TrackingOptions(false, false, false, true),
                )
            } else {
                TrackingManager.instance.track(
                    "Article Preview Video Consumed",
                    mediaPreviewVideoTelemetry.properties(videoDeepLinkData),
                    mediaPreviewVideoTelemetry.options,
                )
                TrackingManager.instance.track(
                    "Article Preview Video Consumed",
                    emptyMap(),
                    TrackingOptions(false, false, false, true),
                )
            }
            telemetryReported = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        videoDeepLinkData = MediaPreviewVideoDeepLinkData.serializer()
            .deserialize(BundleDecoder(requireArguments()))

        // Builds the dependency graph for this screen.
        val applicationContext = requireContext().applicationContext
        // Casts assume the application is a BaseApplication whose core component is a
        // DependencyGraph; anything else throws ClassCastException.
        val coreComponent = (applicationContext as BaseApplication).getCoreComponent() as DependencyGraph
        val component = DaggerMediaPreviewVideoComponent(
            applicationContext,
            coreComponent,
            ScreenInfo(videoDeepLinkData.source, "Media Preview Video", NavHelpers.getSourceSection(this)),
        )

        mediaSourceFactory = component.mediaSourceFactory
        exoPlayerFactory = component.playerFactory
        mediaPreviewVideoTelemetry = component.telemetry
        val sessionProps = component.videoAppSessionProps
        Preconditions.requireProvided(sessionProps)
        videoAppSessionProps = sessionProps
        viewModelFactory = component.viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentMediaPreviewVideoBinding.inflate(inflater, container, false)
        return requireNotNull(viewBinding).root
    }

    override fun onDestroyView() {
        // The player is released before the view goes, and a new one is made in the next
        // onViewCreated.
        exoPlayer.release()
        super.onDestroyView()
        viewBinding = null
    }

    override fun onPause() {
        exoPlayer.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when the progress overlay, driven by showProgress, is hidden.
        if (requireNotNull(viewBinding).progress.root.isVisible.not()) {
            exoPlayer.playWhenReady = true
        }
    }

    override fun onStart() {
        super.onStart()
        if (videoDeepLinkData.isInline) {
            TrackingManager.instance.track(
                "Article Inline Video Played",
                mediaPreviewVideoTelemetry.properties(videoDeepLinkData),
                TrackingOptions(),
            )
            // Starts the timer that the matching "Consumed" event from sendConsumedEvent is
            // measured against.
            TrackingManager.instance.client.timeEvent("Article Inline Video Consumed")
        } else {
            TrackingManager.instance.track(
                "Article Preview Video Played",
                mediaPreviewVideoTelemetry.properties(videoDeepLinkData),
                TrackingOptions(),
            )
            TrackingManager.instance.client.timeEvent("Article Preview Video Consumed")
        }
        // Prepares the player from scratch with the source built in onViewCreated, so each start
        // reloads the media.
        exoPlayer.prepare(mediaSource)
        val thresholdDuration =
            (RemoteConfig.get(RemoteConfigKeys.nonSubscribedVideoThresholdInMillis) as Number).toLong()
        // Fires when playback in window 0 reaches the threshold and passes the threshold itself,
        // not the current position. The message is kept after delivery, so it can fire again when
        // playback passes that point again; Handler() uses this thread's looper.
        exoPlayer.createMessage { _, _ ->
            trackSeekProgress(thresholdDuration)
        }.setLooper(Handler().looper)
            .setPosition(0, thresholdDuration)
            .setDeleteAfterDelivery(false)
            .send()
        requireNotNull(viewBinding).progress.root.isVisible = false
        shareMenuItem.isVisible = true

        // Cleared so that the following stop or controller display reports consumption again.
        telemetryReported = false
    }

    override fun onStop() {
        // Stopping first and reporting after means the timed event closes once playback has ended.
        exoPlayer.stop()
        sendConsumedEvent()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireNotNull(viewBinding).apply {
            // A null outline provider removes the app bar's shadow.
            appbarView.outlineProvider = null
            with(topAppBar) {
                inflateMenu(R.menu.media_preview_video_toolbar_menu)
                shareMenuItem = menu.findItem(R.id.share)
                setNavigationIcon(R.drawable.arrow_back_24px)
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.share -> {
                            // Shares the plain-text share URL through a system chooser with no
                            // title.
                            val shareIntent = Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, videoDeepLinkData.share.url)
                            startActivity(Intent.createChooser(shareIntent, null))
                            true
                        }
                        else -> false
                    }
                }
            }
            val mediaItem =
                MediaItem.fromUri(Uri.parse(UrlUtils.ensureScheme(videoDeepLinkData.videoUrl)))
            mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
            exoPlayer = exoPlayerFactory.createPlayer(requireContext()).apply {
                // The new player starts at the last stored volume.
                volume = videoAppSessionProps.value
            }
            with(videoPlayer) {
                setErrorMessageProvider(
                    ErrorMessageProvider<PlaybackException> {
                        // Every playback error maps to code 0 and empty text; only the error
                        // view's visibility is used below.
                        android.util.Pair(0, "")
                    },
                )
                val errorMessageView = findViewById<VisibilityObservableTextView>(
                    androidx.media3.ui.R.id.exo_error_message,
                )
                val errorMessageButton = findViewById<Button>(R.id.custom_error_message_button)
                // The retry button mirrors the error text's visibility, and the error flag follows
                // it.
                errorMessageView.visibilityChangeListener = { visibility ->
                    errorMessageButton.visibility = visibility
                    isErrorShown = visibility == View.VISIBLE
                }
                errorMessageButton.setOnClickListener {
                    // prepare() without arguments retries with the media source already set on the
                    // player.
                    exoPlayer.prepare()
                }
                player = exoPlayer

                val controlsBinding = LayoutPlayerControlsBinding.bind(findViewById(R.id.exo_center_controls))
                with(controlsBinding.exoController) {
                    findViewById<ImageButton>(R.id.volume_toggle).run {
                        // Image level 0 shows the audible icon when the volume is above zero, and
                        // level 1 shows the muted icon.
                        setImageLevel(if (videoAppSessionProps.value > 0f) 0 else 1)
                        setOnClickListener {
                            // Toggles between full volume and mute only; the shared state holds
                            // the value, and the player's volume follows it.
                            videoAppSessionProps.value = if (videoAppSessionProps.value > 0f) 0f else 1f
                            exoPlayer.volume = videoAppSessionProps.value
                            setImageLevel(if (videoAppSessionProps.value > 0f) 0 else 1)
                        }
                    }
                    // Only completed scrubs count: a cancelled scrub is logged but not tracked.
                    findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress).addListener(
                        object : TimeBar.OnScrubListener {
                            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                                // Only the end of a scrub is tracked.
                            }

                            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                                // Only the end of a scrub is tracked.
                            }

                            override fun onScrubStop(
                                timeBar: TimeBar,
                                position: Long,
                                canceled: Boolean,
                            ) {
                                Logger.d("VIDEO: seek progress MediaPreviewVideoFragment, canceled: $canceled position: $position")
                                if (!canceled) {
                                    trackSeekProgress(position)
                                }
                            }
                        },
                    )

                    // The center controls follow the controller's visibility. Each time it
                    // appears, the share item is shown and consumption is reported if this start
                    // has not reported it yet.
                    addVisibilityListener { visibility ->
                        Logger.d("VIDEO: visibility loading is $visibility")
                        controlsBinding.root.visibility = visibility
                        if (visibility == View.VISIBLE) {
                            shareMenuItem.isVisible = true
                            if (!telemetryReported) { sendConsumedEvent() }
                        }
                    }
                }
            }

            viewModel.showProgress.observe(viewLifecycleOwner) {
                Logger.d("VIDEO: seek progress MediaPreviewVideoFragment, visibility it.visibility $it")
                requireNotNull(viewBinding).progress.root.isVisible = it
            }

            viewModel.pauseVideo.observe(viewLifecycleOwner) {
                exoPlayer.pause()
            }

            viewModel.resumeVideo.observe(viewLifecycleOwner) {
                exoPlayer.play()
            }

            viewModel.blocker.observe(viewLifecycleOwner, MediaPreviewStateHandler(this@MediaPreviewVideoFragment, 1))
            // A deep link opens only when getContentIfNotHandled returns content.
            viewModel.nudge.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.openDeepLink(requireContext()) }
            // Reads a result left on the back stack under "result" and acts on its
            // navigation_result_key.
            val langBundle = NavHelpers.getBackStackValue(this@MediaPreviewVideoFragment, "result") as Bundle?
            if (langBundle != null) {
                val type = langBundle.get("navigation_result_key")
                if (type == "video_subscription_close_screen") {
                    findNavController().navigateUp()
                } else if (type == "video_subscription_offer_screen") {
                    // Clearing the bundle before opening the offer screen keeps this result from
                    // being acted on again when the view is recreated.
                    langBundle.clear()
                    openOfferController("Digital Meter")
                } else if (type == "video_subscription_continue_video") {
                    val state = viewModel.nudgeState
                    // Only an OPENED nudge moves to CONTINUE; the first element of the pair is
                    // kept.
                    if (state.second == NudgeState.OPENED) {
                        viewModel.nudgeState = Pair(state.first, NudgeState.CONTINUE)
                    }
                }
            }
        }
    }
}
