package com.valbeto.epaper.subscription.ui

import com.valbeto.R
import analytics.SubscriptionPlanType
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.blocker.BackPressedCallback
import com.bumptech.glide.c
import com.valbeto.libraries.actions.data.EpaperDetailSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
import component.SubscriptionModule
import epaper.databinding.SubscriptionIntroBinding
import di.FeatureModule
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import navigation.setPreviousNavigationResult
import app.di.ContextProvider
import epaper.subscription.intro.SubscriptionIntroListener
import epaper.subscription.intro.SubscriptionIntroViewModel
import utils.DeviceUtils

class EpaperDetailSubscriptionIntroFragment : BaseFragment(), SubscriptionIntroListener {

    var binding: SubscriptionIntroBinding? = null

    /**
     * Lazy: the factory is only read on first access, so viewModel must not be touched before
     * onCreate has run.
     */
    private val viewModel by viewModels<SubscriptionIntroViewModel> { viewModelFactory }

    private val navArgs by navArgs<EpaperDetailSubsIntroDeepLinkData>()

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal lateinit var deviceUtils: DeviceUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenInfo = ScreenInfo(
            navArgs.source,
            navArgs.source,
            getSourceSection(),
        )
        // build the injection component by hand and take the dependencies from it
        val componentBuilder = Ed_2(18, false)
        // Every module must be set before g() builds the component; both providers below are read
        // from it.
        componentBuilder.c = (requireActivity().applicationContext as BaseApplication).coreComponent()
        componentBuilder.d = FeatureModule(24)
        componentBuilder.b = SubscriptionModule(requireContext().applicationContext, screenInfo)
        componentBuilder.e_2 = J1_2(12, ContextProvider(requireContext().applicationContext), FeatureModule(13))
        val component = componentBuilder.g()
        // Assigned before any use of viewModel, whose lazy factory lambda reads this field;
        // touching viewModel earlier would hit an uninitialised lateinit.
        viewModelFactory = component.viewModelFactoryProvider.get()
        deviceUtils = component.deviceUtilsProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SubscriptionIntroBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view tree is not held after the view is destroyed; the observers below
        // use binding?.run and skip updates once it is null.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Phones are locked to portrait; tablets keep whatever orientation the activity already
        // has.
        if (!deviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeCallback())

        binding!!.run {
            listener = this@EpaperDetailSubscriptionIntroFragment
        }

        // observe
        viewModel.createOrderResult.observe(viewLifecycleOwner, openCheckoutPage())
        viewModel.loading.observe(viewLifecycleOwner, enableTrialButton())
        viewModel.toastMessage.observe(viewLifecycleOwner, showToastMessage())
        // Observers are registered after the listener is set, so a value already held by the
        // LiveData is delivered to a binding that already has its listener.
        viewModel.introDataModel.observe(viewLifecycleOwner, handleDataState())
    }

    // ------------------------------------------------------------------------
    // Interaction callbacks
    // ------------------------------------------------------------------------

    override fun onPremiumClicked() {
        val offerDeepLink = c.n(OfferDeepLinkData())
        openDeepLink(offerDeepLink, requireContext())

        viewModel.sendSubscriptionTypeAnalytics(premiumType = SubscriptionPlanType.PREMIUM)
    }

    override fun onTrialClicked() {
        // Disabled at once so repeated taps cannot start a second order; enableTrialButton turns
        // it back on from the loading state.
        binding!!.btnTrialSubscription.isEnabled = false
        viewModel.sendSubscriptionTypeAnalytics(premiumType = SubscriptionPlanType.TRIAL)
        viewModel.createOrder()
    }

    override fun onRetryClicked() {
        viewModel.fetchIntroData()
    }

    override fun onClose() {
        closeWithResult("subscription_detail_intro_close")
    }

    // ------------------------------------------------------------------------
    // Observers
    // ------------------------------------------------------------------------

    private fun closeCallback(): BackPressedCallback = BackPressedCallback(this, 14)

    private fun showToastMessage(): Observer<String> = Observer { message: String ->
        toast(context = requireContext(), message = message)
    }

    private fun openCheckoutPage(): Observer<Pair<String, DeepLink>> =
        Observer { (orderId, externalUri) ->
            if (orderId.isBlank()) {
                toast(context = requireContext(), message = getString(R.string.failure_message))
            } else {
                parentFragmentManager.launchCheckout(
                    payload = SubscriptionCheckoutPayload(
                        orderId = orderId,
                        articleViewData = navArgs.content,
                        source = getSourceSection(),
                        externalUri = externalUri,
                    ),
                )
            }
        }

    private fun handleDataState(): Observer<DataState<IntroData>> =
        Observer { dataState ->

            binding?.run {
                // The listener is set again on each state change along with the data.
                listener = this@EpaperDetailSubscriptionIntroFragment
                // Non-success states clear the bound data, so the layout shows only the error or
                // loading view.
                data = (dataState as? DataState.Success)?.value
                viewState = when (dataState) {
                    is DataState.Success -> STATE_IDLE
                    is DataState.Failure -> STATE_ERROR
                    is DataState.Loading -> STATE_LOADING
                }
            }
        }

    private fun enableTrialButton(): Observer<Boolean> = Observer { isTrialEnable ->
        binding!!.btnTrialSubscription.isEnabled = isTrialEnable
    }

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
        if (!deviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
