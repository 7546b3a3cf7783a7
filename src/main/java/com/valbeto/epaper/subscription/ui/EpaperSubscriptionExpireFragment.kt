package com.valbeto.epaper.subscription.ui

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
import com.valbeto.libraries.actions.data.EpaperSubscriptionExpireDeepLinkData
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
import component.SubscriptionModule
import epaper.databinding.ExpireFragmentBinding
import di.FeatureModule
import app.nav.util.NavHelpers.Companion.getSourceSection
import navigation.setPreviousNavigationResult
import app.di.ContextProvider
import epaper.subscription.intro.SubscriptionExpireViewModel
import epaper.subscription.intro.SubscriptionExpireViewModelState
import utils.DeviceUtils

class EpaperSubscriptionExpireFragment : BaseFragment(), SubscriptionExpireViewModelState {

    var binding: ExpireFragmentBinding? = null

    /**
     * The factory lambda runs on first access, so it depends on viewModelFactory being assigned in
     * onCreate.
     */
    val viewModel by viewModels<SubscriptionExpireViewModel> { viewModelFactory }
    private val navArgs by navArgs<EpaperSubscriptionExpireDeepLinkData>()

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var deviceUtils: DeviceUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenInfo = ScreenInfo(
            navArgs.source,
            navArgs.source,
            getSourceSection(),
        )
        // build the injection component by hand and take the dependencies from it
        val componentBuilder = Ed_2(18, false)
        componentBuilder.c = (requireActivity().applicationContext as BaseApplication).coreComponent()
        componentBuilder.d = FeatureModule(24)
        componentBuilder.b = SubscriptionModule(requireContext().applicationContext, screenInfo)
        componentBuilder.e_2 = J1_2(12, ContextProvider(requireContext().applicationContext), FeatureModule(13))
        val component = componentBuilder.g()
        // Must be assigned before viewModel is first used in onViewCreated.
        viewModelFactory = component.viewModelFactoryProvider.get()
        deviceUtils = component.deviceUtilsProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ExpireFragmentBinding.inflate(
            inflater,
            container,
            false,
        )

        // Valid until onDestroyView clears binding to null.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers use binding?.run, so updates arriving after this point are dropped.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Only phones are forced into portrait; tablets are left as they are.
        if (deviceUtils.isTablet(requireContext().applicationContext).not()) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressedCallback(this, 15),
        )

        // binding
        binding!!.run {
            handler = this@EpaperSubscriptionExpireFragment
        }

        // observe
        viewModel.astroIntroDataModel.observe(viewLifecycleOwner, handleDataState())

        // Expire data is bound separately from the load state, so either one can update without
        // the other.
        viewModel.expireViewData.observe(viewLifecycleOwner, bindExpireData())

        // analytics
        viewModel.sendScreenOpenedEvent(type = navArgs.expireType)
    }

    private fun handleDataState(): Observer<DataState<IntroData>> =
        Observer { dataState ->
            binding?.run {
                handler = this@EpaperSubscriptionExpireFragment
                viewState = when (dataState) {
                    is DataState.Success -> STATE_IDLE
                    is DataState.Failure -> STATE_ERROR
                    is DataState.Loading -> STATE_LOADING
                }
                // The end date is read back from the LiveData rather than from dataState; an empty
                // string stands in while not in Success.
                premiumEndDate =
                    (viewModel.astroIntroDataModel.value as? DataState.Success)?.value?.premiumEndDate
                        ?: ""
            }
        }

    private fun bindExpireData(): Observer<ExpireViewData> =
        Observer { data ->
            binding?.run {
                expireViewData = data
            }
        }

    /**
     * Stores the result for the previous destination before navigating up.
     */
    fun closeWithResult(result: String) {
        setPreviousNavigationResult(bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapplied on configuration change so a phone stays in portrait after rotation.
        if (deviceUtils.isTablet(requireContext().applicationContext).not()) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
