/*
 * Acts as a routing step with no UI of its own: it reads its deep-link arguments, injects its view
 * model factory and waits for the view model's city-selection result. When that result arrives it
 * opens the local news category. It also opens city selection when no city is selected, then pops
 * itself off the navigation back stack.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.registry3.toDeepLink
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import network.NetworkModule
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.valbeto.features.newsfeed.feed.dagger.DaggerLocalCitySelectionNavComponent
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.valbeto.libraries.actions.data.LocalCitySelectionNavigationDeepLinkData
import com.valbeto.libraries.actions.data.LocalNewsCategoryDeepLinkData
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher as ComponentModule
import javax.inject.Inject
import logging.logv
import app.nav.util.openWith as openIn
import app.registry3.BundleLazy
import app.screen3.BaseFragment

class LocalCitySelectionNavigationFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val localCitySelectionViewModel by viewModels<LocalCitySelectionViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is bound through requireArguments, which throws when the fragment was started
        // without arguments.
        val navigationData: LocalCitySelectionNavigationDeepLinkData by BundleLazy(
            kClass = LocalCitySelectionNavigationDeepLinkData::class
        ) { requireArguments() }
        // Injection must come first, because the viewModels delegate reads viewModelFactory when
        // initObserver first touches the view model.
        initDagger()
        initObserver(navigationData)
    }

    private fun initDagger() {
        DaggerLocalCitySelectionNavComponent.builder().coreComponent(
            (requireContext().applicationContext as BaseApplication).coreComponent
        ).coroutinesComponent(ComponentModule(24)).dBComponent(
            DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ComponentModule(13))
        ).build().inject(this)
    }

    private fun initObserver(data: LocalCitySelectionNavigationDeepLinkData) {
        // The fragment itself is the lifecycle owner here; when the Event yields null content,
        // every navigation step is skipped.
        localCitySelectionViewModel.citySelectedCountLiveData.observe(
            this, { isLocalCitySelected: Event<Boolean?> ->
                isLocalCitySelected.getContentIfNotHandled()?.let { isLocalCitySelected ->

                    openLocalSection(data)
                    logv { "isLocalCitySelected = $isLocalCitySelected" }
                    // The local section opens in both cases; city selection is launched on top of
                    // it only when the result is false.
                    if (!isLocalCitySelected) {
                        openCitySelection(data.source)
                    }
                    // This runs after the deep links are opened and removes this fragment
                    // whichever branch was taken.
                    findNavController().popBackStack()
                }

            }
        )

    }

    private fun openCitySelection(source: String) {
        CitySelectionDeepLinkData(source = source).toDeepLink()
            .openIn(context = requireContext())
    }

    private fun openLocalSection(data: LocalCitySelectionNavigationDeepLinkData) {
        LocalNewsCategoryDeepLinkData(
                catId = data.catId,
                catDisplayName = data.catDisplayName,
                catEngName = data.catEngName,
                position = "-2",
                source = data.source,
            ).toDeepLink().openIn(context = requireContext())
    }
}
