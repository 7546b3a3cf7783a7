/*
 * Acts as a screen with no UI of its own that decides where the e-paper section goes next. It
 * injects its view model factory in onCreate, inflates an empty layout and, in onViewCreated,
 * observes the access view model's navigation events. Results left on the back stack by the
 * screens it opened (city selection, subscription intro, login) are mapped to states passed to the
 * view model, and the bundle is then cleared. Each event is turned into one navigation: replacing
 * this screen with the edition list, opening a deep link, or navigating up.
 */
package com.valbeto.epaper.epapermain.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.di11.DependencyGraph
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import com.valbeto.R
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.actions.data.EpaperSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import navigation.getBackStackValue as findNavigationResult
import navigation.setPreviousNavigationResult
import registry.bundleLazyArgs as navArgs
import app.screen3.BaseFragment
import epaper.ui.CloseEpaper
import epaper.ui.EpaperAccessViewModel
import epaper.ui.EpaperNavEvent
import epaper.ui.NavigateToCitySelection
import epaper.ui.NavigateToEpaper
import epaper.ui.NavigateToLogin
import epaper.ui.NavigateToSubsIntro
import tracking.TrackingUtils
import viewmodel.RajyaSelectionClosed
import viewmodel.RajyaSelectionDone
import viewmodel.SubscriptionIntroClosed

class EpaperMainFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read only when viewModel is first used, in onViewCreated, so the injection in
     * onCreate must run before that.
     */
    private val viewModel: EpaperAccessViewModel by viewModels {
        viewModelFactory
    }

    private val navArgs: EpaperHomeDeepLinkData by navArgs()

    /**
     * Injection happens here, before any view exists, so viewModelFactory is set before the first
     * access to viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as BaseApplication)?.let { base ->
            DaggerEpaperMainComponent(requireContext(), base.coreComponent() as DependencyGraph)
                .inject(this@EpaperMainFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.tag("EpaperTag").v("Epaper Main Fragment OnCreateView")
        // The layout is empty because this fragment only routes to other screens.
        return inflater.inflate(R.layout.empty_layout, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again and the last event is delivered again.
        viewModel.uiStateOutput.observe(viewLifecycleOwner, ::resolveUiStateAction)

        // A null result, as on a first visit with nothing handed back, skips all result handling.
        findNavigationResult<Bundle>("result")?.let {
            Logger.v("Navigation result : EpaperMainFragment : ${it["navigation_result_key"]}")
            setPreviousNavigationResult(it)
            // Both Rajya success keys resolve to RajyaSelectionDone, and both subscription intro
            // keys resolve to SubscriptionIntroClosed.
            when (it["navigation_result_key"]) {
                /** rajya selection resolvers **/
                "rajya_selection_skipped", "rajya_selection_success" -> {
                    viewModel.resolveSubsIntroState(RajyaSelectionDone)
                }
                "rajya_selection_closed" -> {
                    viewModel.resolveSubsIntroState(RajyaSelectionClosed)
                }

                "subscription_intro_close" -> {
                    viewModel.resolveSubsIntroState(SubscriptionIntroClosed)
                }
                "subscription_intro_open_epaper" -> {
                    viewModel.resolveSubsIntroState(SubscriptionIntroClosed)
                }
                else -> {
                    /** login success resolver **/
                    when (findNavigationResult<Boolean>("isLoginFlowSuccess")) {
                        true -> {
                            // The no-argument overload is called inside a coroutine on the view
                            // model's scope rather than the view's.
                            viewModel.viewModelScope.launch {
                                viewModel.resolveSubsIntroState()
                            }
                        }
                        false -> viewModel.resolveSubsIntroState(RajyaSelectionClosed)
                        else -> Unit // do nothing
                    }
                }
            }
            // The emptied bundle is stored back, so a later onViewCreated finds no
            // navigation_result_key and does not replay the same branch.
            it.clear()
            NavHelpers.setNavigationResult(this, it)
        }

    }

    /**
     * Opens what the access view model decided: the e-paper list in place of this screen, the
     * login, the subscription intro or the city selection, or leaves the e-paper. (The role of the
     * merged navigation observer, kind 6.)
     */
    private fun resolveUiStateAction(event: Event<EpaperNavEvent>?) {
        // Returns early on a null event or on one whose content was already taken, so a
        // redelivered event does not navigate twice.
        val epaperNavEvent = event?.getContentIfNotHandled() ?: return
        when (epaperNavEvent) {
            is NavigateToEpaper -> {
                Logger.v("EpaperMainFragment navigateToEpaperScreen")
                val navController = findNavController()
                // Navigating only while this screen is the current destination avoids an
                // IllegalArgumentException when a second event arrives after the first navigation;
                // that case is reported instead.
                if (navController.currentDestination?.id == R.id.epaperMainFragment) {
                    // For example, with a null source the edition list receives ePaperSource =
                    // "e-Paper".
                    val args = bundleOf("ePaperSource" to (navArgs.source ?: "e-Paper"))
                    // Popping up to and including this fragment replaces it with the edition list,
                    // so Back from the list skips this screen.
                    navController.navigate(
                        R.id.epaperEditionFragment,
                        args,
                        NavOptions.Builder().setPopUpTo(R.id.epaperMainFragment, true).build(),
                    )
                } else {
                    TrackingUtils.trackException(
                        "navigation_exception",
                        "While navigate from main to list in epaper",
                        Exception("Navcontroller current destination"),
                    )
                }
            }
            is NavigateToLogin -> NavHelpers.openDeepLink(
                deepLink = LoginFlowControllerDeepLinkData(
                    source = "e-Paper",
                    loginMessage = getString(R.string.login_prompt_text_unlock_epaper_edition),
                ).toDeepLink(),
                context = requireContext(),
            )
            is NavigateToSubsIntro -> NavHelpers.openDeepLink(
                deepLink = EpaperSubsIntroDeepLinkData().toDeepLink(),
                context = requireContext(),
            )
            is NavigateToCitySelection -> {
                Logger.v("EpaperMainFragment navigateToCitySelection")
                NavHelpers.openDeepLink(
                    deepLink = LocationControllerDeepLinkData("e-Paper", false).toDeepLink(),
                    context = requireContext(),
                )
            }
            is CloseEpaper -> {
                Logger.v("EpaperMainFragment closure")
                // Leaving goes through navigateUp, so it returns to whatever lies above this
                // screen.
                findNavController().navigateUp()
            }
        }
    }
}
