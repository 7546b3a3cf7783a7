/*
 * Hosts a category page that its view model turns into either city tabs or an empty state without
 * cities. onCreate reads the category from the arguments and builds the Dagger graph. That must
 * happen before the view model is first read, because the factory it uses is lateinit.
 * onViewCreated attaches the observers and then asks the view model to validate the selected
 * cities; the resulting numeric state codes go through companion functions that show the tabs or
 * the empty state. The empty state is inflated lazily from a view stub and reused, and every
 * view-bound object is dropped in onDestroyView.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.Event
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinkResult
import app.registry3.toDeepLink
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.tabs.viewpager.ViewPagerTabHandler
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.tabs.TabLayout
import com.valbeto.features.newsfeed.databinding.FragmentTabNewsfeedItemBinding
import com.valbeto.features.newsfeed.databinding.PartLocalEmptyStateBinding
import com.valbeto.features.newsfeed.feed.dagger.DaggerNewsFeedTabItemComponent
import com.valbeto.features.newsfeed.feed.dagger.NewsFeedTabItemModule
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import articles.ArticleFetcher as CoroutinesImpModule
import logging.logv
import network.NetworkModule

/**
 * A category page whose content is split into tabs, one tab a city: the local news category. Its
 * view model watches the selected cities; with cities selected each city's feed is a tab, with
 * none an empty state offers suggested cities and the city selection. Inside the home pager the
 * page shows no toolbar; NewsCategoryFeedTabItemFragment is the stand-alone screen.
 */
open class NewsFeedTabItemFragment : BaseFragment() {

    /**
     * lateinit: it must be set by the inject call in onCreate before the view model is first read,
     * otherwise the read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy and scoped to this fragment; the factory is read only on first access, which happens in
     * onViewCreated, after injection.
     */
    internal val newsFeedTabItemViewModel: NewsFeedTabItemViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    /**
     * binding, emptyStateBinding, cityTabsHandler and suggestionAdapter live only as long as the
     * view and are cleared in onDestroyView. The code reaches them through null checks, so a late
     * call does nothing.
     */
    private var binding: FragmentTabNewsfeedItemBinding? = null
    private var emptyStateBinding: PartLocalEmptyStateBinding? = null
    private var cityTabsHandler: ViewPagerTabHandler<FeedCategory>? = null
    private var suggestionAdapter: EmptyCityScreenListAdapter? = null
    /**
     * This is a plain field that is not saved in the state bundle, so it starts as false again
     * whenever the fragment is recreated.
     */
    private var categoryVisitAnalyticsLogged = false

    /**
     * Built once in onCreate from the arguments; subclasses can read it but, because the setter is
     * private, cannot replace it.
     */
    protected lateinit var categoryInfoParcel: CategoryInfoParcel
        private set

    fun isCategoryVisitAnalyticsLogged(): Boolean = categoryVisitAnalyticsLogged

    fun setCategoryVisitAnalyticsLogged(logged: Boolean) {
        categoryVisitAnalyticsLogged = logged
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryInfoParcel = getCategoryInfoParcel()
        // The parcel feeds both the screen info and the Dagger module, so it must be read first.
        initDagger(categoryInfoParcel, getScreenInfo(categoryInfoParcel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentTabNewsfeedItemBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the parcel built in onCreate, so the arguments are parsed only once.
        val parcel = categoryInfoParcel
        initUiComponent(view, parcel, getScreenInfo(parcel))
        // This is the same listener class as the empty-state button, with a different last
        // argument.
        binding?.btnAddCity?.setOnClickListener(NewsFeedTabItemClickListener(this, parcel, 0))
        // Null states are skipped, and the observer is tied to viewLifecycleOwner, so it stops
        // with the view.
        newsFeedTabItemViewModel.localCategoryUIState.observe(viewLifecycleOwner) { state ->
            if (state != null) onLocalCategoryUIState(this, parcel, state)
        }
        newsFeedTabItemViewModel.categoryPageViaDeepLinkLiveData.observe(viewLifecycleOwner) { event ->
            onCategoryPageOpen(this, event)
        }
        // The cast is unchecked: anything that is not a List yields null and is ignored, and
        // because of type erasure a List of another element type still passes.
        newsFeedTabItemViewModel.citySuggestionLiveData.observe(viewLifecycleOwner) { event ->
            @Suppress("UNCHECKED_CAST")
            (event.getContentIfNotHandled() as? List<CityData>)?.let { suggestionAdapter?.submitList(it) }
        }
        // Starts the check whose result arrives through localCategoryUIState.
        newsFeedTabItemViewModel.initiateLocalCitySelectedValidation()
    }

    override fun onDestroyView() {
        // Every view-bound reference is cleared before super. A new view gets fresh ones, because
        // showCityTabs and showNoCitySelected create them only when they are null.
        cityTabsHandler?.onDestroy()
        cityTabsHandler = null
        suggestionAdapter = null
        emptyStateBinding = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Inside the home pager the page has no toolbar of its own: the app bar stays hidden.
     */
    open fun initUiComponent(
        view: View,
        categoryInfoParcelize: CategoryInfoParcel,
        screenInfo: ScreenInfo,
    ) {
        binding?.appbar?.visibility = View.GONE
    }

    @JvmName("readCategoryInfoParcel")
    private fun getCategoryInfoParcel(): CategoryInfoParcel {
        // requireArguments throws if the fragment has no arguments, and newInstance always sets
        // them.
        val arguments = requireArguments()
        // newInstance stores the numbers as text and they are parsed back here: "42" gives 42,
        // while a missing or unparsable catId becomes -1.
        return CategoryInfoParcel(
            catId = arguments.getString(ARG_CAT_ID)?.toLongOrNull() ?: -1L,
            categoryDisplayName = arguments.getString(ARG_CAT_DISPLAY_NAME),
            catEngName = arguments.getString(ARG_CAT_ENG_NAME),
            position = arguments.getString(ARG_POSITION),
            source = arguments.getString(ARG_SOURCE).orEmpty(),
            subSource = arguments.getString(ARG_SUB_SOURCE),
        )
    }

    private fun getScreenInfo(parcel: CategoryInfoParcel) =
        ScreenInfo(parcel.source, parcel.catEngName.orEmpty(), getSourceSection())

    private fun initDagger(parcel: CategoryInfoParcel, screenInfo: ScreenInfo) {
        // Builds a new component on every onCreate, including after recreation. The application
        // object must be a BaseApplication, otherwise the cast throws.
        DaggerNewsFeedTabItemComponent.builder()
            .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
            .coroutinesComponent(CoroutinesImpModule(24))
            .newsFeedTabItemModule(
                NewsFeedTabItemModule(requireContext().applicationContext, parcel, screenInfo),
            )
            .dBComponent(
                DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), CoroutinesImpModule(13)),
            )
            .build()
            .inject(this)
    }

    /** Shows the selected cities as tabs, each tab the news feed of that city. */
    private fun showCityTabs(cities: List<FeedCategory>) {
        // Does nothing when no view exists.
        val binding = binding ?: return
        binding.citiesUi.isVisible = true
        binding.itemTabsContainer.isVisible = true
        binding.itemNestedHost.isVisible = true
        // Hides the empty state only if it was ever inflated.
        emptyStateBinding?.root?.isVisible = false
        // The handler is created on the first call and reused afterwards, so later calls only
        // submit the new list.
        val handler = cityTabsHandler ?: object : ViewPagerTabHandler<FeedCategory>(
            binding.itemTabViewpager,
            binding.itemTabs,
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
        ) {
            // Each tab is the feed page of one city and is given this page's source and parcel.
            override fun getFragment(data: FeedCategory, position: Int): Fragment =
                NewsFeedViewPagerItemFragment.newInstance(
                    data,
                    position,
                    categoryInfoParcel.source,
                    parcel = categoryInfoParcel,
                )

            // Tabs are keyed by city id, so two entries with the same id count as the same tab.
            override fun getFragmentItemId(item: FeedCategory, position: Int): Long = item.id

            override fun isSameFragmentDataItem(item: FeedCategory, itemId: Long): Boolean = item.id == itemId

            override fun onConfigureTab(tab: TabLayout.Tab, dataItem: FeedCategory, position: Int) {
                tab.text = dataItem.displayName
            }

            override fun areDataItemsTheSame(oldItem: FeedCategory, newItem: FeedCategory): Boolean =
                oldItem.id == newItem.id

            // Relies on FeedCategory's equals, so any changed field, such as the display name,
            // counts as changed content.
            override fun areDataContentsTheSame(oldItem: FeedCategory, newItem: FeedCategory): Boolean =
                oldItem == newItem
        }.also { cityTabsHandler = it }
        handler.submitList(cities)
    }

    /** Shows the empty state: no city is selected; suggested cities and the city selection. */
    private fun showNoCitySelected(parcel: CategoryInfoParcel) {
        val binding = binding ?: return
        binding.citiesUi.isVisible = false
        binding.itemTabsContainer.isVisible = false
        binding.itemNestedHost.isVisible = false
        // The stub is inflated only once per view, and later calls reuse the stored binding. The
        // adapter, layout manager and button listener are therefore set up only the first time.
        val emptyState = emptyStateBinding
            ?: PartLocalEmptyStateBinding.bind(binding.viewStubLocalEmptyState.inflate()).also { inflated ->
                emptyStateBinding = inflated
                // The first lambda handles a tapped suggestion and the second a retry request from
                // the list.
                val adapter = EmptyCityScreenListAdapter(
                    { position, cityData -> onCitySelected(this, position, cityData) },
                    { newsFeedTabItemViewModel.retry() },
                )
                suggestionAdapter = adapter
                inflated.recyclerViewSuggestion.layoutManager = LinearLayoutManager(requireContext())
                inflated.recyclerViewSuggestion.adapter = adapter
                inflated.btnLocalEmptyState.setOnClickListener(NewsFeedTabItemClickListener(this, parcel, 1))
            }
        // The empty screen is tracked and suggestions are fetched again every time this state
        // arrives, including repeats of the same state.
        emptyState.root.isVisible = true
        newsFeedTabItemViewModel.trackEmptyScreenShown()
        newsFeedTabItemViewModel.fetchCitySuggestions()
    }

    /**
     * Both parameters have defaults, so each caller names the one it sets: a tapped city passes
     * its id, and the location action sets askLocation.
     */
    private fun openCitySelection(selectedCityId: Long? = null, askLocation: Boolean = false) {
        CitySelectionDeepLinkData(
            source = categoryInfoParcel.source,
            showLocationPermissionDialog = askLocation,
            selectedCityId = selectedCityId,
        ).toDeepLink().openDeepLink(requireContext())
    }

    /**
     * Argument keys; newInstance stores every value as a String or null, numbers included.
     */
    companion object {
        private const val ARG_CAT_ID = "catId"
        private const val ARG_CAT_DISPLAY_NAME = "catDisplayName"
        private const val ARG_CAT_ENG_NAME = "catEngName"
        private const val ARG_POSITION = "position"
        private const val ARG_SOURCE = "source"
        private const val ARG_SUB_SOURCE = "subSource"

        /**
         * Example: category id 7 at position 2 is stored as "7" and "2", which lets
         * getCategoryInfoParcel read every key with getString.
         */
        fun newInstance(
            feedCategory: FeedCategory,
            position: Int,
            source: String,
            subSource: String?,
        ): Fragment = NewsFeedTabItemFragment().apply {
            arguments = bundleOf(
                ARG_CAT_ID to feedCategory.id.toString(),
                ARG_CAT_DISPLAY_NAME to feedCategory.displayName,
                ARG_CAT_ENG_NAME to feedCategory.nameEn,
                ARG_POSITION to position.toString(),
                ARG_SOURCE to source,
                ARG_SUB_SOURCE to subSource,
            )
        }

        /**
         * UI state of the local category (NewsFeedTabItemViewModel): 1 = not the local category
         * or no state could be read (nothing extra is shown), 2 = no city selected (empty state),
         * 3 = the selected cities (one tab each).
         */
        @JvmStatic
        fun onLocalCategoryUIState(
            fragment: NewsFeedTabItemFragment,
            categoryInfoParcel: CategoryInfoParcel,
            localStateData: LocalCategoryUIStateData,
        ) {
            logv { "onLocalCategoryUIState ${localStateData.state} ${categoryInfoParcel.catId}" }
            // Any state other than 2 or 3 leaves the view as it is.
            when (localStateData.state) {
                2 -> fragment.showNoCitySelected(categoryInfoParcel)
                // A null cityList gives an empty tab list rather than an error.
                3 -> fragment.showCityTabs(localStateData.cityList.orEmpty())
            }
        }

        /** Opens the category page link the view model resolved (a deep link or its text). */
        @JvmStatic
        fun onCategoryPageOpen(fragment: NewsFeedTabItemFragment, event: Event<Any?>) {
            // A String is wrapped into DeepLinkOpenable; null or any other content type returns
            // without opening anything.
            val link = when (val content = event.getContentIfNotHandled()) {
                is DeepLinkResult -> content
                is String -> DeepLinkOpenable(content)
                else -> return
            }
            link.openDeepLink(fragment.requireContext())
        }

        /** A suggested city was tapped: the city selection opens with that city chosen. */
        @JvmStatic
        fun onCitySelected(fragment: NewsFeedTabItemFragment, position: Int, cityData: CityData) {
            // Only the city id reaches the city selection; the position is just logged.
            logv { "onCitySelected $position ${cityData.id}" }
            fragment.openCitySelection(selectedCityId = cityData.id)
        }

        /** The "add city" action: the city selection opens. */
        @JvmStatic
        fun onEmptyViewActionClicked(fragment: NewsFeedTabItemFragment, categoryInfo: CategoryInfoParcel, view: View) {
            fragment.openCitySelection()
        }

        /** The empty-state action: the city selection opens and asks for the device location. */
        @JvmStatic
        fun onEmptyLocationViewActionClicked(fragment: NewsFeedTabItemFragment, categoryInfo: CategoryInfoParcel, view: View) {
            fragment.openCitySelection(askLocation = true)
        }

        /**
         * Reads the lateinit factory, so this throws if it is called before injection.
         */
        @JvmStatic
        fun provideTabViewModelFactory(fragment: NewsFeedTabItemFragment): ViewModelProvider.Factory =
            fragment.viewModelFactory

        @JvmStatic
        fun provideParentViewModelFactory(fragment: NewsFeedTabItemFragment): ViewModelProvider.Factory =
            fragment.viewModelFactory
    }
}
