/*
 * Shows saved stories in a paged RecyclerView and passes each card action to
 * BookmarkFeedViewModel. onViewCreated decodes the deep-link arguments into screenInfo, builds the
 * Dagger component that injects the view model factory and formatters, then builds the adapter and
 * observes the view model's paged list, network state and one-shot events. BookmarkAdapter is
 * given this fragment itself, plus a card-click lambda and a retry lambda. Removing a bookmark
 * goes through one confirmation dialog at a time, dismissed in onDestroy. onStart asks the view
 * model to refresh the list and read state on every start.
 */
package com.valbeto.features.bookmark.ui

import app.result.ErrorState
import download.CitySelectionErrorMessage
import app.adapter.ActionItemFooter
import app.adapter.DividerItemDecoration2
import app.adapter.FooterManager
import app.adapter.HeadersManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.BookmarkAdapter
import app.bookmark.BookmarkData
import app.bookmark.BookmarkFeedViewModel
import app.bookmark.BookmarkRepository
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinks
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.buildShareText
import com.valbeto.libraries.newscommonmodels.data.domain.NewsFeedShareModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.valbeto.features.bookmark.R
import com.valbeto.libraries.actions.data.BookmarkDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.features.bookmark.databinding.FragmentBookmarkBinding
import di.DaggerBookmarkComponent
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.image2.GlideImageCache
import javax.inject.Inject
import bundle.BundleDecoder
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.time.TimeFormatter as FeedBlogRelativeTimeFormatter
import app.time.RelativeTimeFormatter
import app.nav.util.NavHelpers as FragmentUtils
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel as StoryData

class BookmarkFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses in onViewCreated depend on
     * that order.
     */
    var binding: FragmentBookmarkBinding? = null
    /**
     * The factory is read lazily on first access, so viewModel must not be touched before
     * inject(this) in onViewCreated, or the lateinit factory throws.
     */
    val viewModel: BookmarkFeedViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onViewCreated; any callback reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenInfo: ScreenInfo
    /**
     * Holds the removal confirmation so that repeated taps do not stack dialogs.
     */
    private var bookmarkDialog: AlertDialog? = null

    /**
     * Filled by DaggerBookmarkComponent.inject in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    @Inject
    lateinit var feedBlogRelativeTimeFormatter: FeedBlogRelativeTimeFormatter

    @Inject
    lateinit var relativeTimeFormatter: RelativeTimeFormatter

    /**
     * Built in onViewCreated; null before that, which is why uses go through ?.
     */
    var adapter: BookmarkAdapter? = null
    var loadStateHeader: ActionItemFooter? = null
    var loadStateFooter: ActionItemFooter? = null

    /**
     * When isBookMarked is true the view model is called at once; when false, a yes/no dialog
     * comes first and only "yes" calls the view model with the same arguments.
     */
    fun onBookmarkIconClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        isBookMarked: Boolean,
    ) {
        if (isBookMarked) {
            viewModel.handleBookmarkIconClicked(
                position,
                isBookMarked,
                newsFeedParsedDataModel,
                screenInfo
            )
        } else {
            // Both lambdas end in Unit so each is typed () -> Unit for the button listeners.
            val onDeleteBookmarkClicked = {
                viewModel.handleBookmarkIconClicked(
                    position,
                    isBookMarked,
                    newsFeedParsedDataModel,
                    screenInfo
                )
                Unit
            }
            // On "no" the card at position is rebound, so it is redrawn from the adapter's current
            // data.
            val onDeleteBookmarkCancelled = {
                adapter?.notifyItemChanged(position)
                Unit
            }
            // A tap while the dialog is still on screen is dropped, not queued.
            if (bookmarkDialog != null && bookmarkDialog?.isShowing == true) return
            // show() displays the dialog and returns it, so the field points at the visible
            // instance.
            bookmarkDialog =
                DialogBuilder(requireContext(), R.style.DialogStyle)
                    .setMessage(getString(R.string.remove_bookmark_alert_msg))
                    .setPositiveButton(getString(R.string.yes)) { _, _ -> onDeleteBookmarkClicked() }
                    .setNegativeButton(getString(R.string.no)) { _, _ -> onDeleteBookmarkCancelled() }
                    .show()
        }
    }

    /** A card: its story opens (the card's template goes along). */
    fun openNewsDetail(position: Int, data: StoryData, templateId: String?) {
        // Unlike onCardClicked and onPodcastBackClicked, this passes position and templateId along
        // with the story.
        viewModel.openNewsDetail(data, screenInfo, position, templateId)
    }

    /** A card's category label: the category page opens. */
    fun openCategory(position: Int, data: StoryData) {
        // Runs in the view lifecycle scope, so the launch is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { app.bookmark.openCategoryDeepLink(viewModel, position, data) }
    }

    /** A card's share button: the story's title and link are shared (directly to one app when isWhatsAppShare). */
    fun onShareClicked(data: StoryData, isWhatsAppShare: Boolean) {
        // The share use case turns the story into title, share URL, category and image URL; the
        // text is built from the first three.
        val content = viewModel.newsShareUseCase(NewsFeedShareModel(data, isWhatsAppShare))
        ShareManager.share(
            requireContext(),
            ShareData(buildShareText(content.title, content.shareUrl, content.category), content.imageUrl, null),
            null,
        )
    }

    /**
     * A card's video: the story opens (the media preview link, app/bookmark/ShareVideoLambda.kt,
     * stays out of the build; its fallback for a story without a video is this).
     */
    fun onVideoClicked(position: Int, data: StoryData, templateId: String?) = openNewsDetail(position, data, templateId)

    /** A card's podcast button: the story opens, where its podcast plays. */
    fun onPodcastBackClicked(data: StoryData) {
        // Uses the two-argument overload, without position or template.
        viewModel.openNewsDetail(data, screenInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentBookmarkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Dismissing here keeps a showing dialog from outliving its window; the field is then cleared.
     */
    override fun onDestroy() {
        if (bookmarkDialog != null && bookmarkDialog?.isShowing == true) {
            bookmarkDialog?.dismiss()
            bookmarkDialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every start, not only the first, so returning to this screen reloads the list and
     * read state.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshStoriesList()
        viewModel.updateReadState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        // Back goes through the dispatcher so that any registered back callbacks still run.
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The deep link data is serialized into the fragment's argument bundle
        val bookmarkNavArgs = BookmarkDeeplinkData.serializer().deserialize(BundleDecoder(requireArguments()))
        // Combines the link's source, a fixed section name and the source section that NavHelpers
        // derives from this fragment.
        screenInfo = ScreenInfo(
            bookmarkNavArgs.source,
            "Saved Content Section",
            FragmentUtils.getSourceSection(this)
        )

        val applicationContext = requireContext().applicationContext
        // Must follow the screenInfo assignment, since the component takes it, and must precede
        // any viewModel access.
        DaggerBookmarkComponent
            .factory()
            .create(
                context = applicationContext,
                screenInfo = screenInfo,
                bookmarkData = BookmarkData("story", bookmarkNavArgs.source),
                coreComponent = (applicationContext as BaseApplication).coreComponent
            )
            .inject(this)

        // The lambda below captures this local, the screenInfo built above.
        val currentScreenInfo = screenInfo
        // The header row retries the feed's failed loads; the footer row (the bookmark info) opens
        // its link.
        loadStateHeader = ActionItemFooter { viewModel.repoResult.retry() }
        // The footer starts with BookmarkRepository.NONE; a click reads the row's info as a
        // BookmarkRepository and opens its deepLink.
        loadStateFooter = ActionItemFooter(BookmarkRepository.NONE) { info ->
            startActivity(DeepLinks.toIntent(requireContext(), DeepLinkOpenable((info as BookmarkRepository).deepLink)))
        }

        // Plain card taps use the two-argument openNewsDetail, so no position or template is sent.
        val onCardClicked = { item: NewsFeedParsedDataModel ->
            viewModel.openNewsDetail(item, currentScreenInfo)
        }

        // Arguments are positional; the footer manager gets only the non-null rows of header and
        // footer, in that order.
        adapter = BookmarkAdapter(
            GlideImageCache.getInstance(requireContext()),
            feedBlogRelativeTimeFormatter,
            this,
            onCardClicked,
            { viewModel.repoResult.retry() },
            relativeTimeFormatter,
            HeadersManager(emptyList()),
            FooterManager(listOfNotNull(loadStateHeader, loadStateFooter))
        )
        binding?.recyclerView?.adapter = adapter
        // The divider is added only when the drawable resolves.
        AppCompatResources.getDrawable(
            requireContext(), R.drawable.list_divider
        )?.let {
            binding?.recyclerView?.addItemDecoration(DividerItemDecoration2(it))
        }

        // The paged list is observed on the view lifecycle.
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter?.submitList(it) }
        // The paging state of the list (loading, failed with retry, loaded) shows in the header row.
        // A failed load shows the screen's own message over the error (BookmarkFragmentCallback case 3).
        viewModel.repoResult.networkState.asLiveData().observe(viewLifecycleOwner) {
            // An error is rewrapped with the screen's own message plus the original error; loading
            // and loaded states pass through unchanged.
            loadStateHeader?.updateWith(if (it is ErrorState) ErrorState(CitySelectionErrorMessage(getString(R.string.something_went_wrong), it.error)) else it)
        }
        // Any event jumps to the first row without animation.
        viewModel.scrollToTopEventsPublic.observe(viewLifecycleOwner) {
            binding?.recyclerView?.scrollToPosition(0)
        }
        // getContentIfNotHandled yields each share intent once, so a re-delivered event does not
        // start it again.
        viewModel.shareEventsPublic.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { startActivity(it) } }
        // A null premium state is skipped; a premium reader's cards hide their free tag, and the
        // list is redrawn only when that flips.
        viewModel.isPremiumActive.observe(viewLifecycleOwner) { isPremiumActive ->
            isPremiumActive ?: return@observe
            // A full redraw is used because every card's free tag depends on this flag.
            adapter?.let {
                if (it.freeTagHidden != isPremiumActive) {
                    it.freeTagHidden = isPremiumActive
                    it.notifyDataSetChanged()
                }
            }
        }
        // Each UI state event redraws only the row at position 0.
        viewModel.uiStateEventsPublic.observe(viewLifecycleOwner) { adapter?.notifyItemChanged(0) }
        // Same once-only handling as shares; the content is turned into an intent through
        // DeepLinks.
        viewModel.navigateToShareEventsPublic.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { startActivity(DeepLinks.toIntent(requireContext(), it)) }
        }
    }
}
