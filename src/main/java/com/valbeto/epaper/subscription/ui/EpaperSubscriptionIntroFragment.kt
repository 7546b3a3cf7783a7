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
import com.bumptech.glide.c
import com.valbeto.libraries.actions.data.EpaperSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
import app.subscription7.SubscriptionType
import epaper.databinding.IntroFragmentBinding
import deeplink.DeepLinkArgsLazy
import app.device.TabletUtils
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import subscriptiondi.SubscriptionIntroModule
import epaper.subscription.intro.SubscriptionIntroListener
import epaper.subscription.intro.SubscriptionIntroViewModel2

class EpaperSubscriptionIntroFragment : BaseFragment(), SubscriptionIntroListener {
    var binding: IntroFragmentBinding? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var deviceUtils: TabletUtils

    private val viewModel: SubscriptionIntroViewModel2 by viewModels { viewModelFactory }

    // Navigation args
    private val navArgs by DeepLinkArgsLazy(EpaperSubsIntroDeepLinkData::class) { requireArguments() }

    /**
     * Dependencies are built here, before any view callback, because the viewModels delegate reads
     * viewModelFactory on first access and would fail if it were still unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // Non-null only between onCreateView and onDestroyView; the observers below use safe calls
        // so a late emission after the view is gone is dropped.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Phones are locked to portrait on every start; tablets keep whatever orientation the
        // activity already requested.
        if (!deviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applied after a configuration change so a rotation on a phone is forced back to
        // portrait.
        if (!deviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBackWithResult("subscription_intro_close")
                }
            })
        binding!!.listener = this
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding?.uiState = uiState
        }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding?.startFreeTrialBtn?.isEnabled = enabled
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        // Opening the epaper leaves this screen through the same path as closing it, so the caller
        // receives the close result.
        viewModel.openEpaperEvent.observe(viewLifecycleOwner) {
            onCloseClicked()
        }
    }

    override fun onCloseClicked() {
        navigateBackWithResult("subscription_intro_close")
    }

    override fun onStartTrialClicked() {
        // Disabled at once to stop repeated taps creating several orders; the view model can
        // re-enable it through buttonEnabled.
        binding!!.startFreeTrialBtn.isEnabled = false
        viewModel.publishSubTeleEvent(SubscriptionType.TRIAL)
        viewModel.createOrderRequest()
    }

    override fun onSubscribeClicked() {
        val deeplinkData = c.n(OfferDeepLinkData())
        NavHelpers.openDeepLink(deeplinkData, requireContext())
        viewModel.publishSubTeleEvent(SubscriptionType.PREMIUM)
    }

    override fun onRetryClicked() {
        viewModel.onRetryClicked()
    }

    /**
     * The result is stored for the previous destination before navigating up, so it is already
     * there when that screen resumes.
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
        // The screen info passed to the module uses the deep link source for both of its first two
        // fields.
        val componentBuilder = Ed_2(18, false)
        componentBuilder.c = (requireActivity().applicationContext as BaseApplication).getCoreComponent()
        componentBuilder.d = ArticleFetcher(24)
        componentBuilder.b = SubscriptionIntroModule(requireContext().applicationContext, screenInfo)
        componentBuilder.e_2 = J1_2(12, NetworkModule(requireContext().applicationContext), ArticleFetcher(13))
        val appComponent = componentBuilder.g()

        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        deviceUtils = appComponent.tabletUtilsProvider.get()
    }
}
