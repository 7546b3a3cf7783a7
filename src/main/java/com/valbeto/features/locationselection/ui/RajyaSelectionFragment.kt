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
import androidx.recyclerview.widget.GridLayoutManager
import app.di.ContextProvider
import appdi.AppComponentProvider
import app.cityselection.HeaderSpanSizeLookup
import com.valbeto.libraries.actions.data.RajyaSelectionDeepLinkData
import com.google.android.gms.internal.measurement.J1_2
import component.ComponentContainer
import app.core.ConnectivityLiveData
import app.locationselection.LocationListBinding
import listadapter.SectionAdapter
import logging.Logger
import modules.DefaultModule
import navigation.getBackStackValue
import navigation.setPreviousNavigationResult
import navresult.sourceScreenName
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import selectiondi.LocationSelectionModule
import com.google.android.material.snackbar.Snackbar as CitySelectionSnackbar
import app.locationselection2.LocationSelectionViewModel2

class RajyaSelectionFragment : BaseFragment() {

    /**
     * The factory is read lazily on first access to viewModel, so nothing may touch viewModel
     * before onCreate assigns viewModelFactory.
     */
    val viewModel: LocationSelectionViewModel2 by viewModels(
        factoryProducer = {
            viewModelFactory
        },
    )

    private val deepLinkData by navArgs<RajyaSelectionDeepLinkData>()

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: LocationListBinding? = null

    var dialog: AlertDialog? = null

    private var bottomSheetBehavior: CitySelectionSnackbar? = null

    private var selectedItemId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        val screenInfo = ScreenInfo(
            deepLinkData.screenName,
            deepLinkData.screenName,
            sourceScreenName(),
        )

        // Builds this screen's dependency graph and takes the view-model factory from it
        val componentContainer = ComponentContainer(3)
        componentContainer.selectionModule = LocationSelectionModule(applicationContext, screenInfo)
        componentContainer.contextModule = ContextProvider(requireContext().applicationContext)
        componentContainer.defaultModule = DefaultModule(24)
        // The application context must implement AppComponentProvider, or this cast throws.
        componentContainer.appComponent = (applicationContext as AppComponentProvider).appComponent()
        val networkModule = NetworkModule(applicationContext)
        componentContainer.networkDependencies = J1_2(12, networkModule, DefaultModule(13))
        viewModelFactory =
            componentContainer.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory

        // The preselected id comes from the deep link on every creation.
        selectedItemId = deepLinkData.selectedRajyaId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is non-null only between here and onDestroyView; observers use
        // viewLifecycleOwner, so their binding!! calls stay within that window.
        binding = LocationListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // dialog is dismissed and cleared only when it is showing.
        dialog?.takeIf { it.isShowing }?.apply {
            dismiss()
            dialog = null
        }

        bottomSheetBehavior?.dismiss()
        bottomSheetBehavior = null

        super.onDestroyView()
        // Cleared after super so the view tree is not held once the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)

        binding!!.toolbar.setNavigationOnClickListener {
            navigateBackWithResult("rajya_selection_cancelled")
        }

        // Skip and the action button both report skipped, whatever the skippable flag says.
        binding!!.tvSkip.setOnClickListener {
            navigateBackWithResult("rajya_selection_skipped")
        }
        binding!!.actionButton.setOnClickListener {
            navigateBackWithResult("rajya_selection_skipped")
        }

        binding!!.tvSkip.visibility = if (deepLinkData.skippable) View.VISIBLE else View.GONE

        val connectivityLiveData = ConnectivityLiveData(requireContext().applicationContext)
        connectivityLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Any loss of connectivity ends the screen with no_data.
                if (!it) {
                    navigateBackWithResult("rajya_selection_no_data")
                }
            },
        )

        val sectionAdapter = SectionAdapter(
            onItemClickListener = {
                viewModel.onItemSelect(it.locationId)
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
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = sectionAdapter

        viewModel.selectedRajyaLive.observe(
            viewLifecycleOwner,
            Observer { selectedId ->
                sectionAdapter.setSelectedId(selectedId)
            },
        )

        viewModel.run {
            selectedLocation.observe(
                viewLifecycleOwner,
            ) {
                sectionAdapter.submitList(it)
            }

            progress.observe(
                viewLifecycleOwner,
            ) {
                binding!!.stateView.showProgress(it.showProgress)
            }

            // Any navigation event ends the screen with success; the emitted value is ignored.
            navigation.observe(
                viewLifecycleOwner,
                Observer {
                    navigateBackWithResult("rajya_selection_success")
                },
            )
        }

        viewModel.error.observe(
            viewLifecycleOwner,
            Observer {
                binding!!.stateView.showError(it.error)
            },
        )
        viewModel.submitEnabled.observe(
            viewLifecycleOwner,
            Observer {
                binding!!.submitButton.setButtonEnabled(it)
            },
        )

        (getBackStackValue("result") as Bundle?)?.let {
            val logTree = Logger.tree
            // The message string is only built when a logging tree is planted.
            if (Logger.trees.isNotEmpty()) {
                logTree.log(2, null, "Navigation result : rajya : ${it["navigation_result_key"]}")
            }
            // Success and skip from the city screen both count as rajya success. Closed refetches
            // only when "refetch" is a Boolean true. Any other key, or a missing one, is ignored.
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

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        val backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBackWithResult("rajya_selection_closed")
                }
            }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * Every exit goes through here, so the previous screen always receives one of the
     * rajya_selection_* keys. The result is stored before navigateUp, while this entry is still
     * current.
     */
    fun navigateBackWithResult(key: String) {
        setPreviousNavigationResult(
            bundleOf("navigation_result_key" to key),
        )
        findNavController().navigateUp()
    }

    companion object {
        /**
         * Number of grid columns. HeaderSpanSizeLookup decides each item's span within it.
         */
        private const val CITY_GRID_SPAN = 3
    }
}
