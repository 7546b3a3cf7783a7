/*
 * Shows a selectable grid of locations and returns the user's outcome to the previous screen.
 * onCreate builds the view-model factory by hand, and onViewCreated wires the toolbar, buttons,
 * connectivity, list adapter and LiveData observers. The view model is created lazily, so the
 * factory must be assigned in onCreate before anything reads viewModel. Each way out goes through
 * navigateBackWithResult, which stores a bundle under "navigation_result_key" on the previous
 * back-stack entry and then navigates up. binding is valid only between onCreateView and
 * onDestroyView, and every binding!! relies on that window.
 */
package com.valbeto.features.locationselection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.base.Event
import app.cityselection.HeaderSpanSizeLookup
import app.cityselection.RajyaSelectionViewModelSupplier
import com.valbeto.libraries.actions.data.RajyaSelectionDeepLinkData
import app.core.ConnectivityLiveData
import app.locationselection.LocationListBinding
import listadapter.SectionAdapter
import logging.Logger
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.features.locationselection.R
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.flow.continuations.DeleteCitySelections
import app.flow.continuations.DeselectCityUseCase
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetRajyaIdsAsString
import app.flow.continuations.GetRajyaListUseCase
import app.flow.continuations.GetRajyaSelectionList
import app.flow.continuations.IsLocationSelected
import app.flow.continuations.ObserveRajyaSelection
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SaveRajyaSelection
import app.flow.continuations.SelectCityUseCase
import app.location.analytics.LocationAnalytics
import app.nav.util.NavHelpers
import app.result.Loading
import app.result.Success
import app.locationselection2.loadRajyaListCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.tracking.DayEventTracker
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.google.android.material.snackbar.Snackbar as CitySelectionSnackbar
import app.locationselection2.LocationSelectionViewModel2

class RajyaSelectionFragment : BaseFragment() {

    /**
     * Lazy, so the factory is read on first access; reading this before onCreate assigns
     * viewModelFactory throws UninitializedPropertyAccessException.
     */
    val viewModel: LocationSelectionViewModel2 by viewModels(
        factoryProducer = {
            viewModelFactory
        },
    )

    /**
     * Supplies source, skippable, isOnboarding and selectedRajyaId from the fragment arguments.
     */
    private val deepLinkData by navArgs<RajyaSelectionDeepLinkData>()

    /**
     * Assigned once in onCreate from a map holding the single view-model class this screen asks
     * for.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and cleared after super.onDestroyView, so it is null whenever no view
     * exists.
     */
    var binding: LocationListBinding? = null

    var dialog: AlertDialog? = null

    /**
     * Holds the last failure snackbar so onDestroyView can dismiss it with the view.
     */
    private var bottomSheetBehavior: CitySelectionSnackbar? = null

    private var selectedItemId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        // The source is passed twice and, with the navigation section, becomes the analytics
        // context for LocationAnalytics.
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            NavHelpers.getSourceSection(this),
        )

        // Builds this screen's dependency graph and takes the view-model factory from it
        // The application must be a BaseApplication, or this cast throws.
        val coreComponent = (applicationContext as BaseApplication).coreComponent() as DependencyGraph
        // A single repository backs every use case below, so they all read and write the same
        // selection data.
        val repository = locationSelectionRepository(applicationContext)
        val io = Dispatchers.IO
        // Each invocation builds a fresh view model; the factory calls it only when no instance is
        // already kept for this fragment.
        val viewModelProvider = Provider {
            LocationSelectionViewModel2(
                ObserveRajyaSelection(repository, io),
                SaveRajyaSelection(repository, io),
                DeleteCitySelections(repository, io),
                SelectCityUseCase(repository, io),
                DeselectCityUseCase(repository, io),
                GetRajyaListUseCase(repository, io),
                GetRajyaIdsAsString(repository, io),
                GetRajyaSelectionList(repository, io),
                GetCityIdList(repository, io),
                LocationAnalytics(screenInfo, DayEventTracker(applicationContext)),
                SaveMiraRix(repository, io),
                IsLocationSelected(repository, io),
                coreComponent.provideUserConfigRepository(),
                applicationContext,
            )
        }
        viewModelFactory = ViewModelFactory(mapOf(LocationSelectionViewModel2::class.java to viewModelProvider))

        selectedItemId = deepLinkData.selectedRajyaId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LocationListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The dialog is dismissed only if it is showing, and the snackbar is dismissed
     * unconditionally; both happen before super so the views they use still exist.
     */
    override fun onDestroyView() {
        dialog?.takeIf { it.isShowing }?.apply {
            dismiss()
            dialog = null
        }

        bottomSheetBehavior?.dismiss()
        bottomSheetBehavior = null

        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)

        binding!!.toolbar.setNavigationOnClickListener {
            navigateBackWithResult("rajya_selection_cancelled")
        }

        // Skip reports skipped; the action button submits the selection (see the progress
        // observer for its end).
        binding!!.tvSkip.setOnClickListener {
            navigateBackWithResult("rajya_selection_skipped")
        }
        binding!!.actionButton.setOnClickListener {
            // The job is launched in viewModelScope and stored on the view model, so the submit
            // keeps running across view recreation.
            viewModel.updateJob = viewModel.viewModelScope.launch {
                loadRajyaListCoroutine(viewModel, deepLinkData.isOnboarding)
            }
        }

        // GONE rather than INVISIBLE, so a hidden skip button takes no space.
        binding!!.tvSkip.visibility = if (deepLinkData.skippable) View.VISIBLE else View.GONE

        val connectivityLiveData = ConnectivityLiveData(requireContext().applicationContext)
        connectivityLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Any false emission ends the screen with no_data; true emissions do nothing.
                if (!it) {
                    navigateBackWithResult("rajya_selection_no_data")
                }
            },
        )

        // A tapped item is passed to the view model as the new selection; the adapter's button
        // reloads the initial state.
        val sectionAdapter = SectionAdapter(
            onItemClickListener = {
                viewModel.onItemSelect(it)
            },
            onButtonClickListener = {
                viewModel.emitInitialState()
            },
        )

        val gridLayoutManager = GridLayoutManager(
            requireContext(),
            CITY_GRID_SPAN,
        )

        gridLayoutManager.spanSizeLookup =
            HeaderSpanSizeLookup(sectionAdapter)
        // CITY_GRID_SPAN gives three columns, and HeaderSpanSizeLookup decides each item's span
        // from the adapter.
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = sectionAdapter

        // The state list (its load result) fills the grid; the chosen id marks its state.
        viewModel.selectedRajyaLive.observe(
            viewLifecycleOwner,
            Observer { result ->
                sectionAdapter.submitList(result)
            },
        )

        viewModel.run {
            selectedLocation.observe(
                viewLifecycleOwner,
            ) {
                // Re-marks the chosen item each time the selected id changes.
                sectionAdapter.setSelectedId(it)
            }

            // The progress bar shows while the selection is being saved; a saved selection ends
            // the screen with success.
            progress.observe(
                viewLifecycleOwner,
            ) {
                // content is read for the bar on every emission, while navigation goes through
                // getContentIfNotHandled. For example, an event holding Loading shows the bar, and
                // one holding a Success hides it and leaves with success.
                binding!!.progressBar.isVisible = (it as Event<*>).content == Loading
                if (it.getContentIfNotHandled() is Success<*>) navigateBackWithResult("rajya_selection_success")
            }

            navigation.observe(
                viewLifecycleOwner,
                Observer {
                    // Any emission leaves with success; its value is not inspected.
                    navigateBackWithResult("rajya_selection_success")
                },
            )
        }

        // A failed or empty save shows the failure message.
        viewModel.error.observe(
            viewLifecycleOwner,
            Observer {
                binding!!.progressBar.isVisible = false
                // LENGTH_LONG, and the progress bar is hidden first so the failure does not look
                // like it is still loading.
                bottomSheetBehavior = CitySelectionSnackbar.make(
                    binding!!.root,
                    R.string.failed_to_change_preferences,
                    CitySelectionSnackbar.LENGTH_LONG,
                ).apply { show() }
            },
        )
        viewModel.submitEnabled.observe(
            viewLifecycleOwner,
            Observer {
                // Enabled only when the content equals true; false, null or any other value
                // disables the button.
                binding!!.actionButton.isEnabled = (it as Event<*>).content == true
            },
        )

        (NavHelpers.getBackStackValue(this, "result") as Bundle?)?.let {
            val logTree = Logger.tree
            // Logs at priority 2, and only when at least one tree is planted.
            if (Logger.trees.isNotEmpty()) {
                logTree.log(2, null, "Navigation result : rajya : ${it["navigation_result_key"]}")
            }
            when (it["navigation_result_key"]) {
                "city_selection_success" -> {
                    navigateBackWithResult("rajya_selection_success")
                }
                "city_selection_skipped" -> {
                    navigateBackWithResult("rajya_selection_success")
                }
                "city_selection_closed" -> {
                    val refetch = it["refetch"] as? Boolean ?: false
                    if (refetch) {
                        viewModel.emitInitialState()
                    }
                }
            }
        }

        val backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBackWithResult("rajya_selection_closed")
                }
            }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /** Each time the screen is shown, the state list is loaded and the screen view is logged. */
    override fun onResume() {
        super.onResume()
        RajyaSelectionViewModelSupplier(this, 1).invoke()
    }

    /**
     * The result is stored before navigateUp so the previous screen finds it when it resumes. The
     * keys sent from here are cancelled, skipped, no_data, success and closed, each prefixed
     * "rajya_selection_".
     */
    fun navigateBackWithResult(key: String) {
        NavHelpers.setPreviousNavigationResult(
            this,
            bundleOf("navigation_result_key" to key),
        )
        findNavController().navigateUp()
    }

    companion object {
        /**
         * Column count of the location grid.
         */
        private const val CITY_GRID_SPAN = 3
    }
}
