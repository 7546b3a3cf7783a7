/*
 * Runs a search screen with a search box, a list of trending-topic chips, a message state and a
 * tabbed pager of result sections. onCreateView inflates the binding. onViewCreated builds the
 * dependency graph from the deep-link arguments, attaches listeners to the views and subscribes to
 * the view model's sort options, UI state, trending topics and navigation. onDestroyView releases
 * the pager adapter and then the binding. Every public helper reads the binding with !!, so those
 * helpers may run only between onCreateView and onDestroyView.
 */
package com.valbeto.features.search.ui

import search.feed.TrendingTopicClickListener as ViewUrlClick
import app.adapter.attachScrollLock
import app.adapter.getRecyclerView
import articles.ArticleFetcher
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.bookmark.FunctionObserver
import search.feed.SearchEditorActionListener as EditorActionListener
import search.feed.SearchTextWatcher
import app.databinding.SearchFeedViewPagerHostBinding
import search.feed.SearchModule
import app.nav.util.NavHelpers.Companion.getSourceSection
import network.NetworkModule
import app.registry3.BundleLazy
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.search.SearchTrigger
import search.feed.SearchClearClickListener
import app.ui.util.hideKeyboard
import app.theme.ThemeUtils.resolveColorAttr
import search.feed.CursorVisibleClickListener
import search.feed.SearchFeedClickListener
import search.feed.SearchFeedPageChangeCallback
import search.feed.SearchFeedStateObserver
import search.feed.SearchFeedSupplier
import search.feed.SearchSectionPagerAdapter
import search.feed.SearchViewModel
import com.valbeto.features.newsfeed.trendingtopics.ui.TrendingTopicAdapter
import com.valbeto.libraries.actions.data.SearchDeepLinkData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import com.google.android.flexbox.FlexboxLayoutManager
import search.feed.SearchComponentBuilder
import app.dbcomponent.DatabaseComponentImpl
import search.feed.TrendingListPreDraw as u_2
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SearchFeedViewPagerHostFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared to null as the last step of onDestroyView, after super has
     * run.
     */
    var binding: SearchFeedViewPagerHostBinding? = null
    /**
     * Kept so that onDestroyView can unregister the same instance that onViewCreated registered.
     */
    private var pageChangeCallback: SearchFeedPageChangeCallback? = null
    /**
     * Created in onViewCreated, and destroyed and nulled in onDestroyView, so it exists only while
     * the view does.
     */
    private var tabLayoutMediator: SearchSectionPagerAdapter? = null
    /**
     * Null until onViewCreated assigns it from the component; the viewModel delegate dereferences
     * it with !!.
     */
    var viewModelFactory: ViewModelProvider.Factory? = null
    private var adapter: TrendingTopicAdapter? = null

    /**
     * The delegate is lazy, so the factory is read on first access, which comes after
     * onViewCreated has set it.
     */
    val viewModel by viewModels<SearchViewModel> { viewModelFactory!! }

    /**
     * Reads SearchDeepLinkData from the fragment arguments; requireArguments throws if the
     * fragment was created without any.
     */
    private val argsLazy = BundleLazy(SearchDeepLinkData::class) { requireArguments() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = SearchFeedViewPagerHostBinding.inflate(
            inflater, container, false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The callback is unregistered before onDestroy so the adapter holds no reference to this
        // fragment once the view is gone.
        pageChangeCallback?.let { tabLayoutMediator?.unRegisterOnPageChangeCallback(it) }
        tabLayoutMediator?.onDestroy()
        tabLayoutMediator = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = argsLazy.value
        val screenInfo = ScreenInfo(
            args.source,
            "Search Section",
            getSourceSection()
        )
        // Assembles the screen's dependency graph and takes the view model factory from it
        val componentBuilder = SearchComponentBuilder()
        componentBuilder.b =
            SearchModule(requireContext().applicationContext, screenInfo, argsLazy.value.query)
        componentBuilder.c =
            (requireContext().applicationContext as BaseApplication).getCoreComponent()
        componentBuilder.d = ArticleFetcher(24)
        componentBuilder.e_2 =
            DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13))
        // Must run before binding!!.run below, because the observers there access viewModel, which
        // needs the factory.
        viewModelFactory = componentBuilder.e().factoryProvider.get()

        binding!!.run {
            stateContainer.third.setOnClickListener(
                SearchFeedClickListener(this@SearchFeedViewPagerHostFragment, 0)
            )
            val searchET = searchSection.second
            searchET.setOnClickListener(
                CursorVisibleClickListener(this, 0)
            )

            searchET.setOnClickListener(
                CursorVisibleClickListener(this, 1)
            )
            val tabLayout = itemTabs
            itemTabViewpager.run {
                getRecyclerView().attachScrollLock()
                // ViewPager2 keeps one page on each side of the current page alive.
                offscreenPageLimit = 1
                tabLayoutMediator = SearchSectionPagerAdapter(
                    this,
                    tabLayout,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle
                )
                // The callback is registered on the pager adapter and stored in a field for the
                // matching unregister in onDestroyView.
                pageChangeCallback = SearchFeedPageChangeCallback(this@SearchFeedViewPagerHostFragment).also {
                    tabLayoutMediator?.registerOnPageChangeCallback(it)
                }
            }
            adapter = TrendingTopicAdapter(
                ViewUrlClick(this@SearchFeedViewPagerHostFragment),
                { SearchFeedSupplier(this@SearchFeedViewPagerHostFragment, 1)() }
            )
            trendingSection.second.run {
                layoutManager = FlexboxLayoutManager(requireContext()).apply {
                    flexDirection = 0
                    flexWrap = 1
                    justifyContent = 0
                }
                // The qualified this@ is needed because, inside run on the RecyclerView, a bare
                // adapter would refer to the RecyclerView's own property.
                adapter = this@SearchFeedViewPagerHostFragment.adapter
            }
            toolbar.setNavigationOnClickListener(
                SearchFeedClickListener(this@SearchFeedViewPagerHostFragment, 1)
            )
            val searchBar = searchSection
            searchET.addTextChangedListener(
                SearchTextWatcher(searchBar)
            )

            searchET.setOnEditorActionListener(EditorActionListener(this@SearchFeedViewPagerHostFragment))
            // One listener instance serves the search button in the search bar.
            val searchFeedClickListener = SearchFeedClickListener(this@SearchFeedViewPagerHostFragment, 2)
            searchBar.third.setOnClickListener(searchFeedClickListener)
            searchBar.fourth.setOnClickListener(
                SearchClearClickListener(searchBar, this@SearchFeedViewPagerHostFragment)
            )
            viewModel.sortOptions.observe(
                viewLifecycleOwner,
                FunctionObserver(SearchFeedStateObserver(this@SearchFeedViewPagerHostFragment, 2))
            )
            viewModel.uiState.observe(
                viewLifecycleOwner,
                FunctionObserver(SearchFeedStateObserver(this@SearchFeedViewPagerHostFragment, 0))
            )

            // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.observeTrendingTopicResultState { data, error ->
                    showTabs(false)
                    if (!error) {
                        trendingSection.first.visibility = View.VISIBLE
                        bindTrendingTopics(data)
                    }
                }
            }

            viewModel.navigation.observe(
                viewLifecycleOwner,
                FunctionObserver(SearchFeedStateObserver(this@SearchFeedViewPagerHostFragment, 1))
            )
            // A deep link that carries a query pre-fills the search box.
            if (argsLazy.value.query != null) {
                searchET.setText(argsLazy.value.query)
                // The view model searches the link's query at once: its results show in the tabs.
                showTabs(true)
            }
            // No earlier query means a fresh screen, so focus and the keyboard go to the search
            // box. Because the view model survives configuration changes, a recreated view with a
            // query keeps its cursor hidden instead.
            if (viewModel.lastQuery == null) {
                showKeyboard()
            }
            if (viewModel.lastQuery != null) {
                searchET.isCursorVisible = false
            }
        }
    }

    /**
     * Replaces the tabs with the state container and shows messageRes. The trending section
     * appears only when data has topics; for example, null data gives hasTrendingTopics false, so
     * the section is GONE and bindTrendingTopics returns at once.
     */
    fun showMessageState(data: TrendingTopicWidgetData?, messageRes: Int) {
        showTabs(false)
        binding!!.errorState.first.visibility = View.GONE
        binding!!.stateContainer.first.visibility = View.VISIBLE
        binding!!.trendingSection.first.visibility =
            if (hasTrendingTopics(data)) View.VISIBLE else View.GONE
        bindTrendingTopics(data)
        binding!!.stateContainer.run {
            fifth.text = getString(2132017623)
            fourth.setText(messageRes)
            fifth.visibility = View.VISIBLE
            fourth.visibility = View.VISIBLE
            second.visibility = View.GONE
            third.visibility = View.GONE
        }
    }

    /**
     * Does nothing for null data. Otherwise it sets the label from data.label and hands the topic
     * list to the adapter.
     */
    fun bindTrendingTopics(data: TrendingTopicWidgetData?) {
        data?.run {
            binding!!.run {
                // The label is shown only when its text is non-null and non-empty, and hidden
                // otherwise.
                if (!label?.text.isNullOrEmpty()) {
                    trendingSection.third.visibility = View.VISIBLE
                    trendingSection.third.text = label?.text ?: ""
                    trendingSection.third.setTextColor(
                        if (!label?.color.isNullOrEmpty()) {
                            Color.parseColor(label?.color)
                        } else {
                            resolveColorAttr(2130968907, requireContext())
                        }
                    )
                } else {
                    trendingSection.third.visibility = View.GONE
                }
                adapter?.also {
                    it.submitList(trendingTopics)
                }
                val rv = trendingSection.second
                // The listener runs u_2 once, just before the list's next draw, and then removes
                // itself.
                OneShotPreDrawListener.add(rv, u_2(rv))
            }
        }
    }

    /**
     * The tab strip and the pager are always shown or hidden together.
     */
    fun showTabs(show: Boolean) {
        binding!!.itemTabs.isVisible = show
        binding!!.itemTabViewpager.isVisible = show
    }

    /**
     * The query is trimmed first, so a box holding only spaces does nothing: the keyboard, cursor,
     * view model and visibility all stay unchanged.
     */
    fun onSearch(view: View, source: SearchTrigger) {
        val query = binding!!.searchSection.second.text.toString().trim()
        if (query.isNotEmpty()) {
            hideKeyboard(requireContext(), view)
            binding!!.searchSection.second.isCursorVisible = false
            viewModel.onQueryChange(query, source)
            // The results of the query show in the section tabs, in place of the trending topics.
            binding!!.trendingSection.first.visibility = View.GONE
            showTabs(true)
            // Focus moves to another view in the search bar, taking it away from the search box
            // after the search.
            binding!!.searchSection.fifth.requestFocus()
        }
    }

    /**
     * Shows the cursor, focuses the search box and asks the input method manager to show the soft
     * keyboard with SHOW_IMPLICIT.
     */
    fun showKeyboard() {
        binding!!.searchSection.second.isCursorVisible = true
        binding!!.searchSection.second.requestFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding!!.searchSection.second, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The pager adapter of the result sections; null while the view does not exist. */
    val vpAdapter: SearchSectionPagerAdapter? get() = tabLayoutMediator

    /** After the clear button emptied the search box, the keyboard opens for the next query. */
    fun onSearchCleared() {
        showKeyboard()
    }

    /**
     * Is true only when data is non-null and its trendingTopics list is non-null and non-empty.
     */
    companion object {
        @JvmStatic
        fun hasTrendingTopics(data: TrendingTopicWidgetData?): Boolean =
            !data?.trendingTopics.isNullOrEmpty()
    }

}
