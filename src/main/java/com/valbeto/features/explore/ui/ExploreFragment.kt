/*
 * Shows a searchable explore list and wires it to its view model. onViewCreated builds analytics
 * info from the deep-link arguments and the source section, then builds the Dagger component that
 * supplies the view model factory. Only after that does it create the view model, the adapter, the
 * listeners and the LiveData observers. Search text, row clicks and in-view indices go to the view
 * model, while items, loading state and deep-link events come back as LiveData.
 */
package com.valbeto.features.explore.ui

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.registry3.BundleLazy
import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.libraries.actions.data.ExploreDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import ui.search.ListScreenBinding
import explore.ui.ExploreAdapter
import explore.ui.ExploreViewModel
import app.nav.util.NavHelpers
import app.screen3.BaseFragment
import screen.ScreenAnalyticsInfo
import app.adapter.addDivider

class ExploreFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the `!!` uses elsewhere rely on
     * that window.
     */
    var binding: ListScreenBinding? = null
    /**
     * Assigned in onViewCreated; the viewModel delegate below throws if it is read before then.
     */
    var viewModelFactory: ViewModelProvider.Factory? = null
    val viewModel: ExploreViewModel by viewModels { requireNotNull(viewModelFactory) }
    /**
     * The deep-link payload is read from the fragment arguments; requireArguments throws if none
     * were set.
     */
    private val deepLinkArgs by BundleLazy(ExploreDeepLinkData::class) { requireArguments() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment can outlive its view, and a stale binding would keep the
        // old views alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deepLinkData = deepLinkArgs
        val screenName = (NavHelpers.getSourceSection(this))
        val deepLinkSource = deepLinkData.source
        val telemetryInfo = ScreenAnalyticsInfo(
            source = deepLinkSource,
            section = "Discover Section",
            subSection = screenName
        )
        val analyticsTracker = AnalyticsTracker(requireContext().applicationContext, telemetryInfo)
        val newsFeedComponent =
            (requireContext().applicationContext as BaseApplication).getCoreComponent()
        viewModelFactory =
            DaggerExploreComponent
                .factory()
                .create(newsFeedComponent, analyticsTracker)
                .viewModelFactory()
        // Fails fast if onViewCreated somehow runs without an inflated binding.
        checkNotNull(binding)
        // Creates the view model before the views are wired up.
        viewModel
        // Observers need this adapter instance, so it is created before observeLiveData and passed
        // to it.
        val adapter = initRecyclerView()
        initTextWatcher()
        initClickListeners()
        observeLiveData(adapter)
    }

    private fun initRecyclerView(): ExploreAdapter {
        val adapter = ExploreAdapter(
            clickListener = (::onItemClicked),
            loadMoreReIndexLister = ::onReIndexedIndexInView
        )

        with(binding!!.resultsList) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addDivider()
        }
        return adapter
    }

    /**
     * Every text change, including clearing the field, is sent to the view model as the new query.
     */
    private fun initTextWatcher() = binding!!.editTextSearch.addTextChangedListener {
        viewModel.onSearchQueryChanged(it.toString())
    }

    private fun initClickListeners() {
        // Returning true for the search action consumes it, so the keyboard action does nothing
        // further; other actions fall through to default handling.
        binding!!.editTextSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                true
            } else {
                false
            }
        }
        // The same listener type is shared by three views and is told apart by indices 0, 1 and 2.
        binding!!.editTextSearch.setOnClickListener(explore.ui.ExploreClickListener(this, 0))
        binding!!.emptyStateBinding.emptyStateCtaView.setOnClickListener(explore.ui.ExploreClickListener(this, 1))
        binding!!.searchIcon.setOnClickListener(explore.ui.ExploreClickListener(this, 2))
    }

    private fun observeLiveData(adapter: ExploreAdapter) {
        viewModel.exploreItems.observe(viewLifecycleOwner) { items -> onExploreItemsChanged(adapter, items) }
        viewModel.isLoading.observe(viewLifecycleOwner, (::onLoadingStateChanged))
        viewModel.resultsLiveData.observe(viewLifecycleOwner, ::onInfoEvents)
    }

    private fun onItemClicked(item: ExploreData) {
        viewModel.onItemClicked(item)
    }

    private fun onReIndexedIndexInView(index: Int) {
        viewModel.onIndexInView(index)
    }

    private fun onExploreItemsChanged(adapter: ExploreAdapter, items: app.result.Result<*>) {
        // Non-Success results and data that is not a list leave the list as it is; the element
        // type is not checked at runtime.
        adapter.submitList((items as? app.result.Success<*>)?.data as? List<ExploreData> ?: return)
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        // The list is hidden while loading and shown again once loading ends.
        binding!!.resultsList.isVisible = !isLoading
    }

    private fun onInfoEvents(event: app.base.Event<Any?>) {
        // The view model posts the clicked row's deep link here.
        (event.getContentIfNotHandled() as? app.registry3.DeepLinkResult)?.let { NavHelpers.openDeepLink(it, requireContext()) }
    }

}
