package com.valbeto.epaper.subscription.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.registry3.BundleLazy
import app.registry3.toDeepLink
import app.subscription7.SubscriptionType as SubscriptionPlanType
import articles.ArticleFetcher
import com.valbeto.libraries.actions.data.EpaperDetailSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import app.dbcomponent.DatabaseComponentImpl
import component.RootComponent
import epaper.databinding.IntroFragmentBinding
import network.NetworkModule
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import navigation.setPreviousNavigationResult
import epaper.subscription.intro.DetailIntroBackPressedCallback
import epaper.subscription.intro.IntroUiObserver
import epaper.subscription.intro.SubscriptionIntroListener
import epaper.subscription.intro.SubscriptionIntroViewModel
import app.device.TabletUtils as DeviceUtils

class EpaperDetailSubscriptionIntroFragment : BaseFragment(), SubscriptionIntroListener {

    var binding: IntroFragmentBinding? = null

    /**
     * Lazy: the factory is only read on first access, so viewModel must not be touched before
     * onCreate has run.
     */
    private val viewModel by viewModels<SubscriptionIntroViewModel> { viewModelFactory }

    private val navArgs by BundleLazy(EpaperDetailSubsIntroDeepLinkData::class) { requireArguments() }

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal lateinit var deviceUtils: DeviceUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenInfo = ScreenInfo(
            navArgs.source,
            navArgs.source,
            getSourceSection(),
        )
        // build the injection component by hand (the e-paper intro's graph) and take the
        // dependencies from it
        val componentBuilder = DaggerEpaperSubscriptionIntroComponent()
        // Every module must be set before build(); both providers below are read from it.
        componentBuilder.coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent()
        componentBuilder.commonModule = ArticleFetcher(24)
        componentBuilder.rootComponent = RootComponent(requireContext().applicationContext, screenInfo)
        componentBuilder.networkModule = DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13))
        val component = componentBuilder.build()
        // Assigned before any use of viewModel, whose lazy factory lambda reads this field;
        // touching viewModel earlier would hit an uninitialised lateinit.
        viewModelFactory = component.viewModelFactoryProvider.get()
        deviceUtils = component.tabletUtilsProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = IntroFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view tree is not held after the view is destroyed; the observers below
        // are bound to the view's lifecycle and stop before it is null.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Phones are locked to portrait; tablets keep whatever orientation the activity already
        // has.
        if (!DeviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeCallback())

        binding!!.run {
            setViewModel(this@EpaperDetailSubscriptionIntroFragment)
        }

        // observe
        viewModel.uiState.observe(viewLifecycleOwner, IntroUiObserver(this, 0))
        // The order's answer: a started order opens the e-paper, a refused one enables the button again.
        viewModel.openEpaper.observe(viewLifecycleOwner, IntroUiObserver(this, 1))
        viewModel.buttonEnabled.observe(viewLifecycleOwner, IntroUiObserver(this, 2))
        viewModel.toastMessage.observe(viewLifecycleOwner, IntroUiObserver(this, 3))
    }

    // ------------------------------------------------------------------------
    // Interaction callbacks
    // ------------------------------------------------------------------------

    // The panel's second button (the premium text)
    override fun onClose() {
        val offerDeepLink = OfferDeepLinkData().toDeepLink()
        openDeepLink(offerDeepLink, requireContext())

        viewModel.sendSubscriptionTypeAnalytics(premiumType = SubscriptionPlanType.PREMIUM)
    }

    // The panel's first button (the trial text)
    override fun onConfirm() {
        // Disabled at once so repeated taps cannot start a second order; a refused order turns it
        // back on (IntroUiObserver, kind 1).
        binding!!.buttonFirst.isEnabled = false
        viewModel.sendSubscriptionTypeAnalytics(premiumType = SubscriptionPlanType.TRIAL)
        viewModel.createOrder()
    }

    override fun onRefresh() {
        viewModel.fetchIntroData()
    }

    // The panel's close image
    override fun onCancel() {
        closeWithResult("subscription_detail_intro_close")
    }

    // ------------------------------------------------------------------------
    // Observers
    // ------------------------------------------------------------------------

    private fun closeCallback(): DetailIntroBackPressedCallback = DetailIntroBackPressedCallback(this)

    // ------------------------------------------------------------------------
    // Util
    // ------------------------------------------------------------------------
    fun closeWithResult(result: String) {
        // The result is stored for the previous destination before leaving, so it can read it once
        // this screen is popped.
        setPreviousNavigationResult(bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapplied on configuration change so a phone stays in portrait after rotation.
        if (!DeviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
