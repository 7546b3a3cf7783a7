/*
 * Lets the user pick cities. onCreate builds a hand-wired graph of use cases around one repository
 * and stores a factory that makes CitySelectionViewModel. onViewCreated connects the search box,
 * list adapter and submit button to that view model and observes its city list, submit state and
 * selection count. The list observer also applies, once, a city preselected by the deep link. A
 * submit moves through Loading to Success, which leaves with city_selection_success, or to
 * Failure, which shows a snackbar and allows a retry. The toolbar's navigation button and system
 * back both leave with city_selection_closed.
 */
package com.valbeto.features.locationselection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.cityselection.CitySearchActionListener
import app.cityselection.CitySearchTextWatcher
import app.cityselection.CitySelectionLambda
import app.city.search.CityNameMatcher
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.flow.continuations.CityCountCheckUseCase
import app.flow.continuations.DeleteCitySelections
import app.flow.continuations.FuzzyCitySearchUseCase
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetCityListUseCase
import app.flow.continuations.GetGpsLocationUseCase
import app.flow.continuations.GetGpsStateUseCase
import app.flow.continuations.GetRajyaIdsAsString
import app.flow.continuations.GetRajyaSelectionList
import app.flow.continuations.GetSavedGeoAddress
import app.flow.continuations.IsLocationSelected
import app.flow.continuations.SaveCitiesUseCase
import app.flow.continuations.SaveCitySelection
import app.flow.continuations.SaveGpsCityUseCase
import app.flow.continuations.SaveGpsStateUseCase
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SaveSavedGeoAddress
import app.flow.continuations.SearchCitiesUseCase
import app.flow.continuations.SendGpsLocationUseCase
import app.flow.continuations.UnselectCityUseCase
import app.location.analytics.LocationAnalytics
import app.locationselection.LocationSelectionBinding
import app.locationselection2.CitySelectionViewModel
import app.nav.util.NavHelpers
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.tracking.DayEventTracker
import app.ui.util.hideKeyboard
import cityselection.CityAdapter
import com.google.android.material.snackbar.Snackbar
import com.valbeto.features.locationselection.R
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import location.LocationProvider
import logging.LoggerHolder as AppLog

/**
 * The city selection, opened by its link (CitySelectionDeepLinkData) from the location
 * controller once a state is chosen: the cities of the chosen states, a search that filters them,
 * a tap that selects or unselects a city, and the button that saves the choice. Every exit hands a
 * city_selection_* result to the previous screen.
 */
class CitySelectionFragment : BaseFragment() {

    /**
     * The factory is read lazily on first access to viewModel, so nothing may touch viewModel
     * before onCreate assigns viewModelFactory.
     */
    val viewModel: CitySelectionViewModel by viewModels(
        factoryProducer = { CitySelectionLambda(this, 0).invoke() as ViewModelProvider.Factory },
    )

    /**
     * Read from the fragment's arguments; its source fills the ScreenInfo, and its selectedCityId
     * seeds deepLinkId in onCreate.
     */
    val deepLinkData by navArgs<CitySelectionDeepLinkData>()

    /**
     * Assigned at the end of the graph wiring in onCreate, before the view model's factory
     * producer can read it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Set between onCreateView and onDestroyView; observers run on viewLifecycleOwner, within that window. */
    lateinit var binding: LocationSelectionBinding

    /**
     * Dismissed, if still showing, and cleared in onDestroyView.
     */
    var confirmDialog: AlertDialog? = null

    /**
     * Holds only the latest snackbar: each showSnackbar replaces it, so onDestroyView dismisses
     * only that one.
     */
    private var snackbar: Snackbar? = null

    /** The deep link's city, selected once after the list first shows it. */
    var deepLinkId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every object built below receives the application context, not the activity.
        val applicationContext = requireContext().applicationContext
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            NavHelpers.getSourceSection(this),
        )

        // Builds this screen's dependency graph by hand (its Dagger graph, ServiceProvider, is
        // R8-merged) and takes the view-model factory from it.
        val coreComponent = (applicationContext as BaseApplication).coreComponent() as DependencyGraph
        // One repository per onCreate, shared by every use case below.
        val repository = locationSelectionRepository(applicationContext)
        val io = Dispatchers.IO
        // One analytics object, shared by the view model and SendGpsLocationUseCase.
        val analytics = LocationAnalytics(screenInfo, DayEventTracker(applicationContext))
        val viewModelProvider = Provider {
            // A new LocationProvider for each view model built, shared by that view model and both
            // GPS use cases.
            val gpsManager = LocationProvider(applicationContext)
            // Arguments go by position, so their order must match CitySelectionViewModel's
            // constructor. The repository use cases get Dispatchers.IO, and the fuzzy search gets
            // Dispatchers.Default.
            CitySelectionViewModel(
                SaveCitySelection(repository, io),
                SearchCitiesUseCase(repository, io),
                SaveCitiesUseCase(repository, io),
                DeleteCitySelections(repository, io),
                CityCountCheckUseCase(repository, io),
                UnselectCityUseCase(repository, io),
                GetCityListUseCase(repository, io),
                analytics,
                SendGpsLocationUseCase(repository, analytics, io),
                gpsManager,
                GetGpsLocationUseCase(gpsManager, io),
                GetGpsStateUseCase(gpsManager, io),
                GetSavedGeoAddress(repository, io),
                SaveSavedGeoAddress(repository, io),
                GetRajyaIdsAsString(repository, io),
                GetRajyaSelectionList(repository, io),
                SaveGpsCityUseCase(repository, io),
                SaveGpsStateUseCase(repository, io),
                GetCityIdList(repository, io),
                SaveMiraRix(repository, io),
                coreComponent.provideUserConfigRepository(),
                IsLocationSelected(repository, io),
                io,
                applicationContext,
                FuzzyCitySearchUseCase(CityNameMatcher(), Dispatchers.Default),
            )
        }
        // The factory's map holds only CitySelectionViewModel.
        viewModelFactory = ViewModelFactory(mapOf(CitySelectionViewModel::class.java to viewModelProvider))

        // The preselected city comes from the deep link on every creation.
        deepLinkId = deepLinkData.selectedCityId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached here; the fragment's host attaches the returned root.
        binding = LocationSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so the dialog and snackbar are closed while the view
        // they belong to still exists.
        confirmDialog?.takeIf { it.isShowing }?.dismiss()
        confirmDialog = null
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // Passes the clicked view so the keyboard is hidden first; the result is logged unless
            // sourceName is "Manual".
            returnResultAndGoBack(it, "city_selection_closed", viewModel.sourceName != "Manual")
        }
        binding.titleText.setText(R.string.city_selection_title)
        binding.subtitleText.setText(R.string.city_selection_subtitle)
        binding.searchInput.setHint(R.string.city_selection_search_hint)
        binding.actionButton.setText(R.string.city_selection_submit)
        binding.emptyText.setText(R.string.city_selection_no_result)
        // The empty text, progress bar and close icon start hidden until later events show them.
        binding.emptyText.isVisible = false
        binding.progressBar.isVisible = false
        binding.closeIcon.visibility = View.GONE

        binding.searchInput.addTextChangedListener(CitySearchTextWatcher(this))
        binding.searchInput.setOnEditorActionListener(CitySearchActionListener(this))
        // The close icon clears the search; focus stays so the user can type again right away.
        binding.closeIcon.setOnClickListener {
            binding.searchInput.apply {
                requestFocus()
                setText("")
            }
        }

        // The tapped city's id and selected flag are passed on to toggleSelection.
        val cityAdapter = CityAdapter { _, city ->
            viewModel.toggleSelection(city.id, city.selected)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = cityAdapter

        viewModel.cityList.observe(viewLifecycleOwner) { cities ->
            val list = cities.orEmpty()
            // Copies, so the adapter's in-place toggle never changes the view model's items.
            cityAdapter.submitList(list.map { it.copy() })
            // Example: an empty list with the query "xyz" shows the no-result text, while an empty
            // list with a blank query keeps it hidden.
            binding.emptyText.isVisible = list.isEmpty() && binding.searchInput.text.isNotBlank()
            // A city id from the deep link is selected once, when the list first holds it.
            deepLinkId?.let { id ->
                list.firstOrNull { it.id == id }?.let {
                    // A city already selected is left as is, and either way the id is cleared so
                    // it is applied only once. A list without the id keeps it pending for the next
                    // emission.
                    if (!it.selected) viewModel.toggleSelection(id, true)
                    deepLinkId = null
                }
            }
        }

        binding.actionButton.setOnClickListener {
            // Hides the keyboard, then submits; the outcome arrives through submitState.
            hideKeyboard(requireContext(), it)
            viewModel.submitCities()
        }

        viewModel.submitState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Success -> {
                    binding.progressBar.isVisible = false
                    // Leaves with no view to hide the keyboard for and no log line.
                    returnResultAndGoBack(null, "city_selection_success", false)
                }
                is Failure -> {
                    binding.progressBar.isVisible = false
                    // The button is enabled again so the user can submit once more.
                    binding.actionButton.isEnabled = true
                    showSnackbar(getString(R.string.failed_to_change_preferences))
                }
                Loading -> {
                    // Shown for the whole submit; both Success and Failure hide it again.
                    binding.progressBar.isVisible = true
                    // Disabled while loading, so a second tap cannot submit again before Success
                    // or Failure arrives.
                    binding.actionButton.isEnabled = false
                }
                else -> Unit
            }
        }

        // A null value shows nothing; a number becomes the format argument of
        // following_cities_selected, so a value of 5 is formatted into that string.
        viewModel.selectedCityCount.observe(viewLifecycleOwner) { limit ->
            if (limit != null) showSnackbar(getString(R.string.following_cities_selected, limit))
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Same exit as the toolbar's, but with no view, so no keyboard is hidden here.
                    returnResultAndGoBack(null, "city_selection_closed", viewModel.sourceName != "Manual")
                }
            },
        )
    }

    /** Each time the screen is shown, the city list is loaded again and the screen view is logged. */
    override fun onResume() {
        super.onResume()
        CitySelectionLambda(this, 1).invoke()
    }

    fun showSnackbar(message: String) {
        // Anchored on binding.root, so it may only be called while the view exists.
        snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    /**
     * Every exit goes through here, so the previous screen always receives one of the
     * city_selection_* keys; [view], when given, has the keyboard hidden first, and [shouldLog]
     * logs the result.
     */
    fun returnResultAndGoBack(view: View?, key: String, shouldLog: Boolean) {
        // A null view, as from system back or a successful submit, hides nothing.
        view?.let { hideKeyboard(requireContext(), it) }
        if (shouldLog) {
            AppLog.v("Navigation result : city : $key")
        }
        // The result is set before navigateUp, so it is waiting for the previous screen when that
        // screen shows again.
        NavHelpers.setPreviousNavigationResult(this, bundleOf("navigation_result_key" to key))
        findNavController().navigateUp()
    }
}
