/*
 * Plays one video from a deep-link URL inside a reused feed-item view holder, with the feed's
 * extra controls hidden. `onCreate` injects dependencies through a Dagger component built from the
 * deep link's source. `onViewCreated` builds the `VideoViewHolder` and observes the view model's
 * live data. The start, resume, pause and stop callbacks then send PREPARE, PLAY, PAUSE and
 * RELEASE to the holder. The back button and the system back press both record how much of the
 * video was consumed, then return a "back" result to the previous screen.
 */
package com.valbeto.features.videofeed.offering.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.findNavController
import app.registry3.BundleLazy
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.features.videofeed.databinding.FragmentMiraRixBinding
import com.valbeto.libraries.actions.data.MiraRixDeepLinkData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import tracking.TrackingUtils.recordException
import app.ui.actions.VideoVolumeSettings
import videofeed.items.PlayMode
import videofeed.items.PlaybackStateHolder
import videofeed.items.VideoFeedItem
import injection.DaggerVideoOfferingComponent
import injection.VideoOfferingModule
import javax.inject.Inject
import app.nav.util.NavHelpers
import app.videofeed.offering.MiraRixViewModel
import app.videofeed.offering.VideoPlayerFactory
import media.PlayerFactory
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.time.RelativeTimeFormatter
import app.ui.actions.VideoViewHolder

@UnstableApi
class MiraRixFragment : BaseFragment() {

    /**
     * Filled by `inject(this)` in `onCreate`; the `viewModels` factoryProducer reads it only when
     * `viewModel` is first accessed, so that access must come after injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mediaSourceFactory: ProgressiveMediaSource.Factory

    @Inject
    lateinit var exoPlayerFactory: PlayerFactory

    @Inject
    lateinit var relativeTimeFormatter: RelativeTimeFormatter

    /**
     * Assigned in `onViewCreated`; `onStart`, `onResume`, `onPause`, `onStop` and `onDestroyView`
     * all call it, so they depend on the view having been created first.
     */
    lateinit var videoViewHolder: VideoViewHolder

    val deepLinkData: MiraRixDeepLinkData by BundleLazy(MiraRixDeepLinkData::class) {
        requireArguments()
    }

    /**
     * Non-null only from `onCreateView` until the end of `onDestroyView`; observers use safe calls
     * because they may fire while it is cleared.
     */
    var binding: FragmentMiraRixBinding? = null

    internal val viewModel by viewModels<MiraRixViewModel>(
        factoryProducer = { viewModelFactory },
    )

    private var button: Button? = null

    private var resumedAt = 0L

    /**
     * Set only when `videoLiveDataView` delivers a `MiraRixData`; `trackVideoConsumed` checks
     * `isInitialized` so it does not throw before that.
     */
    lateinit var miraRixData: MiraRixData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used for both the module and the core component; the cast
        // throws if the application is not a `BaseApplication`.
        val applicationContext = requireContext().applicationContext
        // The deep link's `source` fills both of the first two `ScreenInfo` arguments, with the
        // section taken from the navigation helpers.
        DaggerVideoOfferingComponent.factory()
            .create(
                VideoOfferingModule(
                    applicationContext,
                    ScreenInfo(deepLinkData.source, deepLinkData.source, NavHelpers.getSourceSection(this)),
                ),
                (applicationContext as BaseApplication).coreComponent(),
            ).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = FragmentMiraRixBinding.inflate(inflater, container, false)
        // Keeps the binding for `onViewCreated` and the observers while returning only its root to
        // the framework.
        return rootView.also { binding = it }.root
    }

    override fun onDestroyView() {
        // Unbinds the player while the views still exist, before `super` and before the binding is
        // cleared.
        videoViewHolder.unbind()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Pauses before `super.onPause`, so playback stops as the fragment leaves the foreground.
        bindPlaybackState(PlayMode.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Records the wall-clock resume time, then asks the holder to play.
        resumedAt = System.currentTimeMillis()
        bindPlaybackState(PlayMode.PLAY)
    }

    override fun onStart() {
        super.onStart()
        // Each visible cycle therefore runs PREPARE here, PLAY in `onResume`, PAUSE in `onPause`
        // and RELEASE in `onStop`.
        bindPlaybackState(PlayMode.PREPARE)
    }

    override fun onStop() {
        bindPlaybackState(PlayMode.RELEASE)
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // `binding` was assigned in `onCreateView`, which runs just before this method.
        with(binding!!) {
            val title = deepLinkData.loadingText
            titleText.text = title
            // Registered with `viewLifecycleOwner`, so the callback is dropped with the view;
            // passing `true` makes it enabled and take over the back press.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        trackVideoConsumed(method = "back")
                        navigateBackWithResult(result = "back", source = "video_offering")
                    }
                },
            )
            backButton.setOnClickListener {
                trackVideoConsumed(method = "back")
                navigateBackWithResult(result = "back", source = "video_offering")
            }
            // Only the player factory, time formatter and volume settings do real work here; every
            // listener is a no-op and downloads are disabled.
            videoViewHolder =
                VideoViewHolder(
                    binding = offerBinding,
                    relativeTimeFormatter = relativeTimeFormatter,
                    playerProvider =
                        VideoPlayerFactory(
                            fragment = this@MiraRixFragment,
                            context = requireContext(),
                        ),
                    volumeSettings = VideoVolumeSettings(),
                    onReadArticleClickListener = { /* Not required */ },
                    onShareClickListener = { _, _, _ -> },
                    onDownloadClickListener = { _, _, _ -> /* Not required */ },
                    eventListener = { _, _ -> /* Not required */ },
                    seekProgressListener = { _, _, _ -> /* Not required */ },
                    subscriptionPosition = Long.MAX_VALUE,
                    subscriptionCtaListener = { _, _, _ -> /* Not required */ },
                    markViewedPosition = Long.MAX_VALUE,
                    downloadEnabled = false,
                    categoryClickListener = { _, _ -> /* Not required */ },
                )
            // The offering screen shows only the player, so the feed item's extra views are hidden.
            offerBinding.readArticleView.visibility = View.GONE
            offerBinding.shareView.visibility = View.GONE
            offerBinding.shareIcon.visibility = View.GONE
            offerBinding.downloadContainer.visibility = View.GONE
            offerBinding.downloadLabel.visibility = View.GONE
            offerBinding.categoryView.visibility = View.GONE
            offerBinding.progressBarDownload.visibility = View.GONE
            offerBinding.overlayText.visibility = View.GONE
        }
        with(viewModel) {
            loadingLiveDataView.observe(viewLifecycleOwner) {
                // The loader shows only when a not-yet-handled event carries `true`; an event that
                // was already handled yields null, which hides it.
                binding?.miraRixLoader?.isVisible = it?.getContentIfNotHandled() == true
            }

            // Each offering event is consumed once and passed to `getVideoContent`; an offering
            // that was already handled is ignored.
            offeringLiveDataView.observe(viewLifecycleOwner) { event ->
                val offering = event?.getContentIfNotHandled()
                if (offering != null) {
                    getVideoContent(offering)
                }
            }
            errorLiveDataView.observe(viewLifecycleOwner) { event ->
                val error = event?.getContentIfNotHandled()
                if (error != null) {
                    // Errors are only recorded under "video_offering"; the screen stays as it is.
                    recordException("video_offering", error.message, error)
                }
            }
            videoLiveDataView.observe(viewLifecycleOwner) { event ->
                val video = event?.getContentIfNotHandled() ?: return@observe
                if (video is MiraRixData) miraRixData = video
                bindPlaybackState(PlayMode.PLAY)
            }
        }
    }

    /**
     * Hands the result and its source to the previous screen and navigates up.
     */
    fun navigateBackWithResult(
        result: String,
        source: String,
    ) {
        // The previous screen reads `result` under "navigation_result_key" and the caller-supplied
        // `source` under "source" before this fragment is popped.
        NavHelpers.setPreviousNavigationResult(
            this@MiraRixFragment,
            bundleOf(
                "navigation_result_key" to result,
                "source" to source,
            ),
        )
        findNavController().navigateUp()
    }

    private fun bindPlaybackState(playMode: PlayMode) {
        // Builds a fresh item each time with only the deep-link URL set, at position 0, so every
        // state change refers to the same single video.
        videoViewHolder.updateVideoState(
            VideoFeedItem(
                storyId = null, mediaId = null, templateType = null, category = null, author = null,
                location = null, videoSummary = VideoSummary(url = deepLinkData.videoUrl), shareUri = null,
                publishTime = null, modifiedTime = null, videoPublishedTime = null, header = null,
            ),
            PlaybackStateHolder(playMode),
            0,
        )
    }

    fun trackVideoConsumed(method: String) {
        // Nothing is tracked if the video data has not arrived or the holder reports no playback
        // state; for example, pressing back before the video loads just navigates away.
        if (!::miraRixData.isInitialized) return
        val playbackState = videoViewHolder.getPlaybackState() ?: return
        viewModel.trackVideoConsumed(
            contentId = miraRixData.id,
            playbackState = playbackState,
            method = method,
        )
    }
}
