/*
 * Shows the e-paper subscription intro panel and sends the user's choice on to the view model, to
 * a deep link or back to the previous screen. onCreate must run initializeDependencies before
 * anything reads viewModel, because the view model's factory is only set there. The view's buttons
 * call the SubscriptionIntroListener methods below. Four view model LiveData streams are watched
 * for the lifetime of the view. Closing, whether by back press or by the close image, always goes
 * through navigateBackWithResult with the same result string.
 */
package com.valbeto.epaper.subscription.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import articles.ArticleFetcher
import com.valbeto.libraries.actions.data.EpaperSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.subscription7.SubscriptionType
import epaper.databinding.IntroFragmentBinding
import app.registry3.BundleLazy
import app.registry3.toDeepLink
import app.device.TabletUtils
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.dbcomponent.DatabaseComponentImpl
import component.RootComponent
import epaper.subscription.intro.IntroFragmentObserver
import epaper.subscription.intro.SubscriptionIntroListener
import epaper.subscription.intro.SubscriptionIntroViewModel2

class EpaperSubscriptionIntroFragment : BaseFragment(), SubscriptionIntroListener {
    /**
     * Non-null only between onCreateView and onDestroyView. The `!!` uses below assume the view
     * exists, so calling onConfirm after the view is destroyed would throw.
     */
    var binding: IntroFragmentBinding? = null

    /**
     * Set in initializeDependencies during onCreate. The viewModels lambda reads it on first
     * access to viewModel, so touching viewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var deviceUtils: TabletUtils

    /**
     * Lazy; the first access is in onViewCreated, which runs after onCreate has set the factory.
     */
    private val viewModel: SubscriptionIntroViewModel2 by viewModels { viewModelFactory }

    // Navigation args
    private val navArgs by BundleLazy(EpaperSubsIntroDeepLinkData::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navArgs.source fills both of the first two ScreenInfo fields.
        val screenInfo = ScreenInfo(
            navArgs.source,
            navArgs.source,
            NavHelpers.getSourceSection(this)
        )
        initializeDependencies(screenInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IntroFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Only phones are forced to portrait; tablets keep any orientation. The same check repeats
        // in onConfigurationChanged, so a configuration change cannot leave a phone rotated.
        if (!TabletUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!TabletUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. It is
        // created enabled, so it takes every back press while the panel is shown.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBackWithResult("subscription_intro_close")
                }
            })
        binding!!.setViewModel(this)
        // Each stream gets its own IntroFragmentObserver with a different integer: uiState 0,
        // buttonEnabled 1, openEpaperEvent 2, toastMessage 3.
        viewModel.uiState.observe(viewLifecycleOwner, IntroFragmentObserver(this, 0))

        // The order's answer: a started order opens the e-paper, a refused one enables the button again.
        viewModel.buttonEnabled.observe(viewLifecycleOwner, IntroFragmentObserver(this, 1))

        viewModel.toastMessage.observe(viewLifecycleOwner, IntroFragmentObserver(this, 3))

        viewModel.openEpaperEvent.observe(viewLifecycleOwner, IntroFragmentObserver(this, 2))
    }

    // The panel's close image
    override fun onCancel() {
        navigateBackWithResult("subscription_intro_close")
    }

    // The panel's first button (the trial text)
    override fun onConfirm() {
        // The button is disabled before the order request starts, so repeated taps cannot send a
        // second order while one is pending.
        binding!!.buttonFirst.isEnabled = false
        viewModel.publishSubTeleEvent(SubscriptionType.TRIAL)
        viewModel.createOrderRequest()
    }

    // The panel's second button (the premium text)
    override fun onClose() {
        // Unlike onConfirm, this path disables no button and does not leave the panel; the offer
        // screen opens through the deep link on top of it.
        val deeplinkData = OfferDeepLinkData().toDeepLink()
        NavHelpers.openDeepLink(deeplinkData, requireContext())
        viewModel.publishSubTeleEvent(SubscriptionType.PREMIUM)
    }

    override fun onRefresh() {
        viewModel.onRetryClicked()
    }

    /**
     * The result is written for the previous back-stack entry before navigateUp. This order
     * matters, because the screen being returned to reads the value under "navigation_result_key".
     */
    fun navigateBackWithResult(result: String) {
        val result1 = bundleOf(
            "navigation_result_key" to result
        )
        NavHelpers.setPreviousNavigationResult(this, result1)

        val navController = findNavController()
        navController.navigateUp()
    }

    // Builds the screen's component and takes the factory and device utils from it
    private fun initializeDependencies(screenInfo: ScreenInfo) {
        // Every builder field is set before build(); the provider getters below are then read
        // once, so each dependency is fixed for this fragment instance.
        val componentBuilder = DaggerEpaperSubscriptionIntroComponent()
        componentBuilder.coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent()
        componentBuilder.commonModule = ArticleFetcher(24)
        componentBuilder.rootComponent = RootComponent(requireContext().applicationContext, screenInfo)
        componentBuilder.networkModule = DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13))
        val appComponent = componentBuilder.build()

        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        deviceUtils = appComponent.tabletUtilsProvider.get()
    }
}
