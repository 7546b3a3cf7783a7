package search.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RetryStateItem
import network.NetworkModule as AppContextModule
import search.feed.SearchModule as ApplicationDarkScreenInfo
import app.image2.ImageLoader
import articles.ArticleFetcher as AppModule
import app.result.ErrorState
import app.result.NetworkState
import download.CitySelectionErrorMessage
import app.screen3.BaseFragment
import app.search.model.SearchSectionType
import app.screen3.ScreenInfo
import app.databinding.SearchFeedTabItemBinding as AppSetIdStore
import logging.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import search.feed.SearchComponentBuilder
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.snackbar.Snackbar

/**
 * Fragment representing a single tab in the search results.
 * Displays the results for a specific search type (Relevance/Latest).
 */
class SearchFeedTabItemFragment : BaseFragment() {

	/**
	 * Built lazily so the DI graph and bookmark calls share one screen info for the fragment's
	 * lifetime.
	 */
	internal val screenInfo by lazy { newScreenInfo() }

	internal var binding: AppSetIdStore? = null

	private lateinit var feedBlogRelativeTimeFormatter: TimeFormatter
	private lateinit var relativeTimeFormatter: RelativeTimeFormatter
	private lateinit var imageLoader: ImageLoader
	private lateinit var viewModelFactory: ViewModelProvider.Factory

	internal lateinit var adapter: FeedItemAdapter

	val searchType by lazy {
		requireArguments().getString(AppConstants.ARG_SEARCH_TYPE)
	}

	/**
	 * Any value other than "relevance", including a missing argument (null), maps to LATEST.
	 */
	val searchSectionType: SearchSectionType
		get() = if (searchType == "relevance") {
			SearchSectionType.RELEVANCE
		} else {
			SearchSectionType.LATEST
		}

	/**
	 * Scoped to the parent fragment, so every tab shares one SearchViewModel and the same query
	 * state.
	 */
	val searchViewModel: SearchViewModel by viewModels(
		ownerProducer = { requireParentFragment() },
		factoryProducer = { viewModelFactory },
	)
	/**
	 * Scoped to this tab, so each tab keeps its own bookmark, scroll and navigation events.
	 */
	private val feedViewModel by viewModels<FeedViewModel> { viewModelFactory }

	private var networkStateHolder: RetryStateItem? = null

	/** This variable is used to track if the tab item should be scrolled up or not */
	private var shouldScrollToTop = true

	internal var snackbar: Snackbar? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = AppSetIdStore.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared so the destroyed view is not retained; binding!! after this point throws.
		binding = null
		// Dismissed with the view so a snackbar is not left attached to a destroyed view.
		snackbar?.dismiss()
		snackbar = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		Log.v("SearchFeedTabItemFragment arguments -> ${requireArguments()}")

		// Order matters: the formatters, image loader and factory are lateinit and must be set
		// before the adapter is built or either view model is first touched.
		setupDIAndViewModel()
		setupRecyclerView()
		bindObservers()
	}

	private fun setupDIAndViewModel() {
		val builder = SearchComponentBuilder()
		builder.b = ApplicationDarkScreenInfo(requireContext().applicationContext, screenInfo, null)
		builder.c = (requireContext().applicationContext as BaseApplication).getCoreComponent()
		builder.d = AppModule(24)
		builder.e_2 = DatabaseComponentImpl(AppContextModule(requireContext().applicationContext), AppModule(13))
		val component = builder.e()
		feedBlogRelativeTimeFormatter = component.feedBlogRelativeTimeFormatterProvider.get()
		relativeTimeFormatter = component.relativeTimeFormatterProvider.get()
		imageLoader = component.imageLoaderProvider.get()
		viewModelFactory = component.viewModelFactoryProvider.get()
	}

	private fun setupRecyclerView() {
		// Retry requests more data for this tab's section, so a failed page load retries only
		// here.
		val retryStateItem = RetryStateItem { searchViewModel.fetchMoreData(searchSectionType) }
		networkStateHolder = retryStateItem
		adapter =
			FeedItemAdapter(
				defaultImageLoader = imageLoader,
				retryStateItem = retryStateItem,
				blogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
				clickListener = { feedEvent -> onFeedEvent(feedEvent) },
				sectionFragment = this,
				relativeTimeFormatter = relativeTimeFormatter,
			)
		binding!!.recyclerView.layoutManager =
			LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
		binding!!.recyclerView.adapter = adapter
		binding!!.recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
		binding!!.recyclerView.addOnScrollListener(ScrollStateListener(this))
	}

	private fun observeSearchData() {
		Log.v("observeSearchData starting observing for $searchType & query -> ${searchViewModel.lastQuery}")
		searchViewModel.getSearchTypeResult(searchType).observe(viewLifecycleOwner) { feedItems ->
			handleSearchFeedData(feedItems)
		}

		// Null states are ignored, so the footer keeps its last state until a real one arrives.
		searchViewModel.getSearchTypeNetworkState(searchType).observe(viewLifecycleOwner) {
			handleSearchFeedData(it)
		}

		feedViewModel.uiStateLiveData
			.observe(viewLifecycleOwner) { event ->
				handleFeedFeedbackAction(event)
			}

		feedViewModel.navigationLiveData
			.observe(viewLifecycleOwner) { event ->
				handleNavigationData(event)
			}

		feedViewModel.uiState.observe(viewLifecycleOwner, SearchResultUiStateObserver(this))
	}

	/**
	 * Observes the search and feed data.
	 */
	private fun bindObservers() {
		observeSearchData()
	}

	/**
	 * Handles the results of this tab's search.
	 */
	private fun handleSearchFeedData(
		items: List<FeedItem>?,
	) {
		// A null list is treated as empty, which shows the no-results group and clears the
		// adapter.
		val feedItems = items.orEmpty()
		binding!!.noResultsGroup.visibility = if (feedItems.isEmpty()) View.VISIBLE else View.GONE
		adapter.submitList(feedItems)
	}

	/**
	 * Handles the network state of this tab's results.
	 */
	private fun handleSearchFeedData(
		networkState: NetworkState?,
	) {
		if (networkState == null) return
		// A failed load shows the search's own message over the error (SearchEventHandler case 2).
		networkStateHolder?.updateWith(
			if (networkState is ErrorState) ErrorState(CitySelectionErrorMessage(getString(2132017769), networkState.error)) else networkState
		)
	}

	/**
	 * Handles feed item events.
	 */
	private fun onFeedEvent(feedEvent: FeedEvent) {
		when (feedEvent) {
			is BookmarkClicked -> {
				onBookmarkIconClicked(
					position = feedEvent.itemPosition,
					data = feedEvent.articleData,
					isBookmark = feedEvent.isBookmarked,
				)
			}

			else -> {}
		}
	}

	fun onBookmarkIconClicked(position: Int, data: NewsFeedParsedDataModel, isBookmark: Boolean) {
		Log.v("onBookmarkIconClicked position->$position,isBookmark - $isBookmark , data ->$data")
		feedViewModel.onBookmarkClicked(position, data, isBookmark, screenInfo)
	}

	// FEEDBACK HELPERS

	private fun handleFeedFeedbackAction(event: Event<UiEvent>) {
		// Returns when the event was already consumed, so a re-delivered value after a config
		// change is not replayed.
		val uiEvent = event.getContentIfNotHandled() ?: return
		uiEvent.scrollToTopEvent.getContentIfNotHandled()?.let {
			Log.d("scrollToTopEvent 2... -> $searchType")
			handleScrollToTopEvent(event = it)
		}
	}

	private fun handleNavigationData(event: Event<Intent>) {
		val intent = event.getContentIfNotHandled() ?: return
		startActivity(intent)
	}

	private fun handleScrollToTopEvent(event: Boolean) {
		Log.d("getting shouldScrollUp... - > $searchType & $shouldScrollToTop")
		// Scrolls only when this tab allows it and the event carries true; both are needed.
		if (shouldScrollToTop && event) {
			binding!!.recyclerView.smoothScrollToPosition(0)
		}
	}

	/**
	 * Callers toggle this to stop a tab scrolling on a shared scroll-to-top event.
	 */
	fun setShouldScrollUp(shouldScrollUp: Boolean) {
		Log.v("bindScrollToTopEvent  shouldScrollToTop -> $shouldScrollUp")
		shouldScrollToTop = shouldScrollUp
	}

	/** The screen info of a result tab: opened from the search screen (its "source" argument). */
	private fun newScreenInfo(): ScreenInfo =
		ScreenInfo(requireArguments().getString("source").orEmpty(), "Search Section", searchType)

	/** A result row: its story opens (with the search-result click analytics). */
	fun onItemClicked(position: Int, data: NewsFeedParsedDataModel) {
		feedViewModel.onSearchResultClicked(position, data, screenInfo, searchSectionType, searchViewModel.lastQuery)
	}

	/** A result's category label: the category page opens. */
	fun onCategoryClicked(position: Int, data: NewsFeedParsedDataModel) {
		viewLifecycleOwner.lifecycleScope.launch { feedViewModel.fetchCategoryDeepLink(position, data) }
	}

	/** A result's bookmark icon: saved (true) or removed (false). */
	fun onBookmarkClicked(position: Int, data: NewsFeedParsedDataModel, isBookmark: Boolean) {
		onBookmarkIconClicked(position, data, isBookmark)
	}

	/** A result's share button: the story's share content is prepared (directly to one app when isWhatsAppShare). */
	fun onShareClicked(position: Int, data: NewsFeedParsedDataModel, isWhatsAppShare: Boolean) {
		feedViewModel.onShareClicked(data, isWhatsAppShare)
	}

	/** A result's video: the media preview opens (a result without a video opens as a click on it). */
	fun onMediaPreviewClicked(position: Int, data: NewsFeedParsedDataModel) {
		viewLifecycleOwner.lifecycleScope.launch {
			openMediaPreviewJob(data, feedViewModel, screenInfo, position, searchSectionType, searchViewModel.lastQuery)
		}
	}

	/** A result's podcast button: the result's story opens, where its podcast plays. */
	fun onPodcastClicked(position: Int, data: NewsFeedParsedDataModel) {
		onItemClicked(position, data)
	}

	/** New results for the tab: the list goes back to its top when the tab allows it. */
	fun onResultUpdate(update: Boolean) {
		handleScrollToTopEvent(update)
	}

	companion object
}
