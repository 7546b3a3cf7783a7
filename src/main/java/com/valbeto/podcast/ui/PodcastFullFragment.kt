/*
 * Shows a full-screen podcast player for the episode described by the fragment's arguments.
 * onCreate builds the screen's dependencies on the application's core graph and stores the view
 * model factory and image loader. onCreateView inflates the layout and binds its required
 * children, failing if any is missing. onViewCreated records an opened event, builds the
 * description text, loads the thumbnail, attaches the view model's player to the control view and
 * wires the buttons, progress bar and texts to listeners built with this fragment and an index.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.valbeto.podcast.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import androidx.viewbinding.ViewBindings
import app.color.HexColor
import app.di11.DependencyGraph
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.image2.ImageSizes
import app.nav.util.NavHelpers
import app.player.PlayerCommands
import app.podcast.player.PodcastClickListener
import app.podcast.player.PodcastFullLazyFactory
import app.podcast.player.PodcastPlayViewModel
import app.podcast.player.PodcastScrubListener
import app.podcast.player.PodcastTextStyleProvider
import app.registry3.BundleLazy
import app.registry3.toDeepLink
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.ui.corner.RoundedCorner
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.PodcastFullDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.markupprocessor.markup.models.ForegroundColorMarkup
import com.valbeto.podcast.databinding.PodcastFullFragmentBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.markup.MarkupSpanFactory

@UnstableApi
class PodcastFullFragment : BaseFragment() {

    /**
     * Assigned in onCreate; reading either lateinit field before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var defaultImageLoader: GlideImageCache

    /**
     * Non-null only from onCreateView until onDestroyView, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: PodcastFullFragmentBinding? = null
    val binding: PodcastFullFragmentBinding get() = _binding!!

    /**
     * Scoped to the activity, so the same instance and its player are shared with other fragments
     * there and outlive this fragment's view.
     */
    private val viewModel: PodcastPlayViewModel by activityViewModels(
        factoryProducer = PodcastFullLazyFactory<ViewModelProvider.Factory>(this, 0),
    )

    /**
     * requireArguments() throws IllegalStateException if the fragment was created without an
     * arguments bundle.
     */
    private val deepLinkData by BundleLazy(PodcastFullDeepLinkData::class) { requireArguments() }

    /**
     * Each lazy value here is computed once, on its first read, and then cached for the fragment's
     * lifetime.
     */
    private val defaultColor: HexColor by lazy(
        PodcastFullLazyFactory<HexColor>(
            this,
            1,
        ),
    )

    private val cornerRadius: Float by lazy(
        PodcastFullLazyFactory<Float>(
            this,
            2,
        ),
    )

    private val markupStyle: PodcastTextStyleProvider by lazy(
        PodcastFullLazyFactory<PodcastTextStyleProvider>(
            this,
            3,
        ),
    )

    private val markupProcessor = MarkupSpanFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            NavHelpers.getSourceSection(this),
        )

        // The dependency graph for this screen is assembled by hand, on the core graph that the
        // application holds.
        val applicationContext: Context = requireContext().applicationContext
        // Throws ClassCastException if the application is not a BaseApplication or its core
        // component is not a DependencyGraph.
        val coreComponent = (applicationContext as BaseApplication).getCoreComponent() as DependencyGraph
        val component = DaggerPodcastComponent(applicationContext, coreComponent)
        viewModelFactory = component.viewModelFactory
        defaultImageLoader = component.imageLoader
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(2131558815, container, false)
        // Every required child must be present; the first missing one is reported by name.
        var id = 2131361959
        // The barrier and the following image are only checked for presence; neither is passed
        // into the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, 2131361959) != null) {
            id = 2131362271
            val playerView = ViewBindings.findChildViewById<PlayerControlView>(view, 2131362271)
            if (playerView != null) {
                id = 2131362482
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362482) != null) {
                    id = 2131362604
                    val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362604)
                    if (backButton != null) {
                        id = 2131362637
                        val thumbnailView = ViewBindings.findChildViewById<ImageView>(view, 2131362637)
                        if (thumbnailView != null) {
                            id = 2131363268
                            val categoryText = ViewBindings.findChildViewById<TextView>(view, 2131363268)
                            if (categoryText != null) {
                                id = 2131363272
                                val descriptionText = ViewBindings.findChildViewById<TextView>(view, 2131363272)
                                if (descriptionText != null) {
                                    id = 2131363568
                                    val dividerView = ViewBindings.findChildViewById<View>(view, 2131363568)
                                    if (dividerView != null) {
                                        // The cast assumes the layout's root is a ConstraintLayout
                                        // and throws ClassCastException otherwise.
                                        val root = view as ConstraintLayout
                                        _binding = PodcastFullFragmentBinding(
                                            root,
                                            playerView,
                                            backButton,
                                            thumbnailView,
                                            categoryText,
                                            descriptionText,
                                            dividerView,
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to the activity-scoped view model, so it is detached before the
        // binding is dropped to keep the control view from holding on to it.
        _binding?.playerView?.player = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener(PodcastClickListener(this, 0))

        with(deepLinkData) {
            // storyId is turned into a String here, while the other three values are passed as
            // they are.
            val eventsMap =
                mapOf(
                    "Source" to source,
                    "Sub Source" to subSource,
                    "Content ID" to storyId.toString(),
                    "Audio Length" to duration,
                )

            viewModel.podcastTelemetry.trackEvent(
                "Audio Player Opened",
                eventsMap,
            )
        }

        // Example: slug "Tech" and title "New phones" give "Tech: New phones" with one span over 0
        // until 6 covering "Tech: ", colored by categoryColor or, if that is null, defaultColor. A
        // null or blank slug adds no label and no span, leaving just the title.
        val spans = mutableListOf<ForegroundColorMarkup>()
        val description = buildString {
            val color = deepLinkData.categoryColor?.let(::HexColor)
            val slug = deepLinkData.slug
            if (!slug.isNullOrBlank()) {
                val label = "$slug: "
                // The builder is still empty here, so start is 0 and end is the label's length.
                val start = length
                val end = start + label.length
                spans += ForegroundColorMarkup(start, end, color ?: defaultColor)
                append(label)
            }
            append(deepLinkData.title)
        }
        binding.descriptionText.text = markupProcessor.buildSpannedText(
            description,
            spans,
            markupStyle,
        )

        ImageRequests.load(
            defaultImageLoader,
            binding.thumbnailView,
            deepLinkData.thumbUrl,
            ImageOptions(
                placeholderResId = 2131231325,
                imageSize = ImageSizes.selectImageSize().let { imageSize ->
                    ImageSize(imageSize, 2, 0)
                },
                transformations = listOf(
                    RoundedCorner(
                        cornerRadius.toInt(),
                    ),
                ),
            ),
        )

        val exoPlayer = viewModel.mediaPlayServiceHandler.player
        // Attaching the view model's player lets the control view show its state and send commands
        // to it.
        binding.playerView.player = exoPlayer
        // These ids come from the media3 UI library's control layout; if one is missing,
        // findViewById returns null and the non-null declaration throws at this assignment.
        val playPauseButton: ImageButton = binding.playerView.findViewById(
            R.id.exo_play_pause,
        )
        // setOnClickListener replaces any listener the control view put on this button, so its
        // clicks go to this listener instead.
        playPauseButton.setOnClickListener(PodcastClickListener(this, 1))

        binding.descriptionText.setOnClickListener(PodcastClickListener(this, 2))
        binding.categoryText.setOnClickListener(PodcastClickListener(this, 3))

        val progressBar: DefaultTimeBar = binding.playerView.findViewById(R.id.exo_progress)
        // A fresh LongRef, starting at 0, gives the scrub listener a mutable long it keeps across
        // scrub events.
        progressBar.addListener(PodcastScrubListener(Ref.LongRef(), this))

        val buttonForward = binding.playerView.findViewById<ImageView>(R.id.exo_ffwd)
        val buttonBackward = binding.playerView.findViewById<ImageView>(R.id.exo_rew)
        // As with play/pause, these replace the control view's own listeners on the fast-forward
        // and rewind buttons.
        buttonForward.setOnClickListener(PodcastClickListener(this, 4))
        buttonBackward.setOnClickListener(PodcastClickListener(this, 5))
    }

    /** The activity-scoped player view model the click and scrub listeners act on. */
    internal fun getViewModel(): PodcastPlayViewModel = viewModel

    /** The link this screen was opened with (the episode it shows). */
    internal fun getPodcastDeepLinkData(): PodcastFullDeepLinkData = deepLinkData

    /**
     * The play/pause button: toggles the player (a finished episode restarts from its start). The
     * command runs in the view model's scope; the player's handler posts the position while playing.
     */
    fun onToggleClicked() {
        // Launched in the view model's scope, so the command is not cancelled when the fragment's
        // view goes away, only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerCommands.togglePlayback)
        }
    }

    /**
     * Opens the story behind this episode by its storyId with source "Audio"; it reads binding, so
     * it must only run while the view exists.
     */
    fun openNewsDetail() {
        val deeplink = NewsDetailDeepLinkData(
            deepLinkData.storyId.toString(),
            source = "Audio",
        ).toDeepLink()
        NavHelpers.openDeepLink(deeplink, binding.root.context)
    }
}
