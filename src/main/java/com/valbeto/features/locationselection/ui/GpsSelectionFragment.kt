/*
 * Runs the GPS location screen, where the user either grants location permission and takes a
 * looked-up location or opens the manual selection flow. onCreate assigns viewModelFactory before
 * anything reads the lazily created view model. onViewCreated then wires the buttons and LiveData
 * observers. The GPS button leads through the permission check to showGpsLoading and
 * viewModel.refreshLocation. Observers switch between the loading, location and selection layouts
 * and show messages. Selection events and results from later screens are written to the previous
 * back stack entry under "navigation_result_key" before the screen navigates up.
 */
package com.valbeto.features.locationselection.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.features.locationselection.R
import com.valbeto.libraries.actions.data.GpsSelectionDeepLinkData
import com.google.android.material.button.MaterialButton
import app.locationselection.LocationHeaderBinding
import logging.LoggerHolder as AppLog
import app.nav.util.NavHelpers
import app.cityselection.GpsSelectionCallback
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetGpsLocationUseCase
import app.flow.continuations.GetGpsStateUseCase
import app.flow.continuations.SaveGpsCityUseCase
import app.flow.continuations.SaveGpsStateUseCase
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SaveSavedGeoAddress
import app.flow.continuations.SendGpsLocationUseCase
import app.flow.continuations.SetLocationSelectionDone
import app.location.analytics.LocationAnalytics
import app.registry3.toDeepLink
import app.tracking.DayEventTracker
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import location.LocationProvider
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import viewmodel.AddressState
import app.locationselection2.LocationSelectionViewModel
import viewmodel.SelectionEvent
import viewmodel.SelectionIntent

class GpsSelectionFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        // The deep link source fills both of the first two ScreenInfo fields, and the third comes
        // from the fragment's source section.
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            NavHelpers.getSourceSection(this),
        )
        // Assemble the screen's dependency graph and take the view model factory from it
        val coreComponent = (applicationContext as BaseApplication).coreComponent() as DependencyGraph
        val repository = locationSelectionRepository(applicationContext)
        val io = Dispatchers.IO
        val analytics = LocationAnalytics(screenInfo, DayEventTracker(applicationContext))
        // The provider runs when the factory is asked for the view model, and each run builds a
        // new LocationProvider that the view model and both GPS use cases share. One analytics
        // object serves both SendGpsLocationUseCase and the view model.
        val viewModelProvider = Provider {
            val gpsManager = LocationProvider(applicationContext)
            LocationSelectionViewModel(
                gpsManager,
                GetGpsLocationUseCase(gpsManager, io),
                GetGpsStateUseCase(gpsManager, io),
                SendGpsLocationUseCase(repository, analytics, io),
                SaveGpsCityUseCase(repository, io),
                SaveGpsStateUseCase(repository, io),
                SetLocationSelectionDone(repository, io),
                analytics,
                GetCityIdList(repository, io),
                SaveSavedGeoAddress(repository, io),
                SaveMiraRix(repository, io),
                coreComponent.provideUserConfigRepository(),
                applicationContext,
            )
        }
        // This has to be assigned here, because the viewModel delegate reads viewModelFactory on
        // first access, and that first happens in onViewCreated.
        viewModelFactory = ViewModelFactory(mapOf(LocationSelectionViewModel::class.java to viewModelProvider))
    }

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so code that uses binding!!
     * holds only while the view exists.
     */
    var binding: LocationHeaderBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LocationHeaderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    var gpsDialog: AlertDialog? = null

    /**
     * Only a dialog that is still showing is dismissed and dropped; otherwise the reference is
     * kept.
     */
    override fun onDestroy() {
        if (gpsDialog?.isShowing == true) {
            gpsDialog?.dismiss()
            gpsDialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.layoutGpsSelection.findViewById<MaterialButton>(R.id.gpsButton).setOnClickListener { requestLocationPermission() }
        binding!!.layoutGpsSelection.findViewById<MaterialButton>(R.id.manualButton).setOnClickListener {
            // The location controller opens the state or city selection by hand.
            NavHelpers.openDeepLink(LocationControllerDeepLinkData(source = "gps_selection").toDeepLink(), requireContext())
        }
        binding!!.layoutGpsLocation.findViewById<MaterialButton>(R.id.submitButton).setOnClickListener {
            viewModel.submit(false)
        }
        // Each state shows exactly one layout: Loading shows the loading layout, Success shows the
        // location layout, and any other state shows the selection buttons.
        viewModel.addressState.observe(viewLifecycleOwner) { state ->
            val isLoading = state is AddressState.Loading
            val isSuccess = state is AddressState.Success
            binding?.layoutGpsLoading?.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding?.layoutGpsLocation?.visibility = if (isSuccess) View.VISIBLE else View.GONE
            binding?.layoutGpsSelection?.visibility = if (!isLoading && !isSuccess) View.VISIBLE else View.GONE
        }
        viewModel.locationMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        // A location settings error asks the user to turn location on, or gives up on GPS.
        viewModel.gpsAddress.observe(viewLifecycleOwner, GpsSelectionCallback(this, 2))
        // The geocoded location goes to the server; its match is shown in the location layout.
        viewModel.geoLocation.observe(viewLifecycleOwner, GpsSelectionCallback(this, 0))
        viewModel.gpsResult.observe(viewLifecycleOwner, GpsSelectionCallback(this, 1))
        // Location was turned on: the lookup starts again.
        viewModel.resetEvent.observe(viewLifecycleOwner, GpsSelectionCallback(this, 4))
        AppLog.v("Navigation result : gps : function called")
        // Result handed back by the next selection screen
        val navigationResult = NavHelpers.getBackStackValue(this, "result") as Bundle?
        if (navigationResult != null) {
            AppLog.v("Navigation result : gps : ${navigationResult.get("navigation_result_key")}")
            // The bundle is passed on unchanged before it is acted on, so the screen before this
            // one receives the same key.
            NavHelpers.setPreviousNavigationResult(this, navigationResult)
            // Skipped and success also close this screen, closed leaves the user here, and any
            // other key is only forwarded.
            when (navigationResult.get("navigation_result_key")) {
                "rajya_selection_skipped" -> findNavController().navigateUp()
                "rajya_selection_closed" -> Unit
                "rajya_selection_success" -> findNavController().navigateUp()
            }
        }
        // Back always navigates up. The callback is tied to viewLifecycleOwner, so it is removed
        // when the view is destroyed.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        viewModel.validCity.observe(viewLifecycleOwner) {
            // Any change to validCity closes the screen only when the current selection intent is
            // NonAccessibleCity.
            if (viewModel.selectionIntent is SelectionIntent.NonAccessibleCity) {
                findNavController().navigateUp()
            }
        }
        viewModel.selectionEvent.observe(viewLifecycleOwner) { event ->
            when (event?.content) {
                SelectionEvent.NAVIGATE_TO_RAJYA -> navigateBackWithResult("rajya_selection_success")
                SelectionEvent.NAVIGATE_TO_CITY -> navigateBackWithResult("city_selection_success")
                else -> Unit
            }
        }
    }

    /**
     * The loading layout is shown directly and its icon spins with an animation that restarts
     * without end, then a fresh lookup is requested. Later addressState changes set the layouts
     * again through the observer in onViewCreated.
     */
    fun showGpsLoading() {
        binding!!.layoutGpsLoading.visibility = View.VISIBLE
        val loadAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.gps_loader_anim
        )
        loadAnimation.repeatCount = Animation.INFINITE
        loadAnimation.repeatMode = Animation.RESTART
        binding!!.layoutGpsLoading.findViewById<ImageView>(R.id.iconImageView).startAnimation(
            loadAnimation
        )
        binding!!.layoutGpsLocation.visibility = View.GONE
        binding!!.layoutGpsSelection.visibility = View.GONE
        viewModel.refreshLocation()
    }

    fun requestLocationPermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED. In that case the lookup starts at
        // once, and no request or telemetry event is sent.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
        ) {
            showGpsLoading()
            return
        }
        permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
        viewModel.locationSelectionTelemetry.trackGpsPermissionShown("Location Selection Screen")
    }

    /**
     * Only request code 104 is handled. Result 0 is RESULT_CANCELED and only sets the "off"
     * message. Result -1 is RESULT_OK, which sets the "starting" message and resets the view model
     * state. Any other result passes only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 104 && resultCode == 0) {
            viewModel.setMessage(getString(R.string.location_update_off))
        } else if (requestCode == 104 && resultCode == -1) {
            viewModel.setMessage(getString(R.string.location_update_starting))
            viewModel.resetState()
        }
    }

    fun navigateBackWithResult(result: String) {
        // The result goes to the previous back stack entry before leaving, for example
        // "city_selection_success" for a NAVIGATE_TO_CITY event.
        NavHelpers.setPreviousNavigationResult(this, bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    /**
     * The delegate is scoped to this fragment's own viewModelStore, and it must not be read before
     * onCreate has set viewModelFactory.
     */
    val viewModel: LocationSelectionViewModel by createViewModelLazy(
        viewModelClass = LocationSelectionViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { viewModelFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory

    val deepLinkData: GpsSelectionDeepLinkData by navArgs()

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * fragment is created, as registerForActivityResult requires. On a grant the lookup starts. On
     * a denial, a message is set when Android says a rationale should be shown; otherwise a dialog
     * with a single OK button is kept in gpsDialog so that onDestroy can dismiss it.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            showGpsLoading()
        } else if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            viewModel.setMessage(getString(R.string.location_update_permission_denied))
        } else {
            gpsDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.location_update_not_permitted)
                .setPositiveButton(android.R.string.ok, null)
                .create()
            gpsDialog?.show()
        }
    }

    companion object
}
