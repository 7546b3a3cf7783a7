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
import app.context.AppContextModule
import app.di.ApplicationDarkScreenInfo
import app.image2.ImageLoader
import app.module.AppModule
import app.result.NetworkState
import app.screen3.BaseFragment
import app.searchtype.SearchSectionType
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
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
	private val screenInfo by lazy { newScreenInfo() }

	private var binding: AppSetIdStore? = null

	private lateinit var feedBlogRelativeTimeFormatter: TimeFormatter
	private lateinit var relativeTimeFormatter: RelativeTimeFormatter
	private lateinit var imageLoader: ImageLoader
	private lateinit var viewModelFactory: ViewModelProvider.Factory

	private lateinit var adapter: FeedItemAdapter

	private val searchType by lazy {
		requireArguments().getString(AppConstants.ARG_SEARCH_TYPE)
	}

	/**
	 * Any value other than "relevance", including a missing argument (null), maps to LATEST.
	 */
	private val searchSectionType: SearchSectionType
		get() = if (searchType == "relevance") {
			SearchSectionType.RELEVANCE
		} else {
			SearchSectionType.LATEST
		}

	/**
	 * Scoped to the parent fragment, so every tab shares one SearchViewModel and the same query
	 * state.
	 */
	private val searchViewModel: SearchViewModel by viewModels(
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

	private var snackbar: Snackbar? = null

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
		val builder = Ed_2(4, false)
		builder.b = ApplicationDarkScreenInfo(requireContext().applicationContext, screenInfo, null)
		builder.c = (requireContext().applicationContext as BaseApplication).baseComponent()
		builder.d = AppModule(24)
		builder.e_2 = J1_2(12, AppContextModule(requireContext().applicationContext), AppModule(13))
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
				imageLoader = imageLoader,
				adapter = retryStateItem,
				feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
				eventHandler = { feedEvent -> onFeedEvent(feedEvent) },
				fragment = this,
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
		items: List<NewsFeedParsedDataModel>?,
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
		networkStateHolder?.setNetworkState(networkState)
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
		uiEvent.scrollToTopEvent.handleEvent {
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

	companion object
}
