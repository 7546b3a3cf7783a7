/*
 * Acts as a routing screen with an empty layout that decides which location screen comes next.
 * onCreate builds the view model factory and starts the rajya list fetch and accessibility check,
 * before any view exists. When the check's state arrives, onViewCreated opens either the city
 * selection or the rajya selection by deep link, and can also launch the GDPR consent step. When a
 * later screen returns, its city result is changed into the matching rajya result and passed back
 * to the caller.
 */
package com.valbeto.features.locationselection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valbeto.features.locationselection.R
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import app.di11.ViewModelFactory
import app.flow.continuations.ClearGpsLocationUseCase
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import logging.LoggerHolder as AppLog
import app.nav.util.NavHelpers
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import androidx.lifecycle.lifecycleScope
import app.cityselection.LocationControllerDeepLinkCoroutine
import app.locationselection2.InitialState
import kotlinx.coroutines.launch
import app.locationselection2.LoadingState
import app.locationselection2.RajyaSelectionViewModel
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.valbeto.libraries.actions.data.RajyaSelectionDeepLinkData

class LocationControllerFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            NavHelpers.getSourceSection(this),
        )
        // Assemble the screen's dependency graph and take the view model factory from it
        val repository = Provider { locationSelectionRepository(context.applicationContext) }
        // The repository provider is called only when the view model is built, so the repository
        // is created inside ClearGpsLocationUseCase's construction.
        val rajyaViewModelProvider = Provider { RajyaSelectionViewModel(ClearGpsLocationUseCase(repository.get(), Dispatchers.IO)) }
        viewModelFactory = ViewModelFactory(mapOf(RajyaSelectionViewModel::class.java to rajyaViewModelProvider))
        // This is the first read of rajyaViewModel, so it must come after the factory assignment
        // above. Because it runs in onCreate, the fetch starts once per fragment instance and not
        // on each view recreation.
        rajyaViewModel.fetchRajyaListAndCheckAccessibility(deepLinkData.openCityIfRajyaSelected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen has no UI of its own, because it only routes.
        return inflater.inflate(R.layout.empty_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.d("GDPR : locationControllerFragment : view created")
        // The check's state opens the next screen once: the city selection when a state is
        // already selected and the caller asked for it, else the state selection. Their result
        // comes back below.
        rajyaViewModel.rajyaSelectedState.observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled() ?: return@observe
            // InitialState opens the city selection and LoadingState opens the rajya selection.
            // Both are given the source, skippable flag, selected id and onboarding flag from this
            // screen's deep link, and any other state opens nothing.
            when (state) {
                is InitialState -> NavHelpers.openDeepLink(
                    CitySelectionDeepLinkData(
                        source = deepLinkData.source,
                        skippable = deepLinkData.skippable,
                        selectedCityId = deepLinkData.selectedId,
                        isOnboarding = deepLinkData.isOnboarding,
                    ).toDeepLink(),
                    requireContext(),
                )
                is LoadingState -> NavHelpers.openDeepLink(
                    RajyaSelectionDeepLinkData(
                        source = deepLinkData.source,
                        skippable = deepLinkData.skippable,
                        selectedRajyaId = deepLinkData.selectedId,
                        isOnboarding = deepLinkData.isOnboarding,
                    ).toDeepLink(),
                    requireContext(),
                )
                else -> Unit
            }
            // The GDPR consent dialog follows when the link asks for it; it is launched in
            // lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
            if (deepLinkData.showGdprConsent) {
                lifecycleScope.launch { LocationControllerDeepLinkCoroutine(this@LocationControllerFragment) }
            }
        }
        // Translate the city screen's result into a rajya result for the caller
        val navigationResult = NavHelpers.getBackStackValue(this, "result") as Bundle?
        if (navigationResult != null) {
            AppLog.v("Navigation result : Location Controller :  ${navigationResult.get("navigation_result_key")}")
            // The raw bundle is forwarded first. The branch below then writes the mapped key, for
            // example "city_selection_closed" becomes "rajya_selection_closed", which the GPS
            // screen treats as staying put.
            NavHelpers.setPreviousNavigationResult(this, navigationResult)
            when (navigationResult.get("navigation_result_key")) {
                "city_selection_skipped" -> {
                    navigateBackWithResult("rajya_selection_skipped")
                }

                "city_selection_closed" -> {
                    navigateBackWithResult("rajya_selection_closed")
                }

                "city_selection_success" -> {
                    navigateBackWithResult("rajya_selection_success")
                }

                else -> findNavController().navigateUp()
            }
        }
    }

    /**
     * The view model is private, scoped to this fragment's own viewModelStore, and built by
     * viewModelFactory, so it cannot be read before onCreate assigns that factory.
     */
    private val rajyaViewModel: RajyaSelectionViewModel by createViewModelLazy(
        viewModelClass = RajyaSelectionViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { viewModelFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * These navigation arguments supply the source, the skippable and onboarding flags, the
     * selected id and the openCityIfRajyaSelected and showGdprConsent switches.
     */
    val deepLinkData: LocationControllerDeepLinkData by navArgs()

    fun navigateBackWithResult(result: String) {
        // The mapped result is stored for the previous back stack entry under
        // "navigation_result_key" before this screen is popped.
        NavHelpers.setPreviousNavigationResult(this, bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }
}
