package com.valbeto.features.onboard.ui

import app.blocker.ActionHandler
import A1.ObserverAdapter
import app.di.ConstantSupplier
import B4.ServiceFactory
import logging.LoggerHolder
import G2.ProviderFactory as OnboardingProviderFactory
import H6.ProviderFactory
import Mb.ProviderFactory2
import P2.SwitchingProvider
import Q5.ComponentProvider
import Q5.ServiceProvider
import Qh.CachedProviders
import di.MapProviderFactory
import providers.ProviderUtils
import app.sync3.SignalLatch
import app.di.providers.ModelProvider
import U3.RepositoryProvider
import app.controller.state.OnboardingViewModel
import app.nav.util.NavHelpers
import network.NetworkModule
import articles.ArticleFetcher
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.valbeto.features.onboard.R
import com.valbeto.libraries.actions.data.OnBoardFlowControllerDeepLinkData
import com.google.android.gms.internal.measurement.J1_2
import app.providers.ProviderFactory as ProviderFactory3
import com.valbeto.libraries.core.basecomponent.BaseApplication
import bundle.BundleDecoder
import app.screen3.BaseFragment

class OnBoardFlowControllerFragment : BaseFragment() {

    private val viewModel by viewModels<OnboardingViewModel> { viewModelFactory }

    /**
     * Assigned in onCreate; viewModel must not be accessed before onCreate has finished.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var deepLinkData: OnBoardFlowControllerDeepLinkData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so navigation
        // must always supply them.
        deepLinkData = OnBoardFlowControllerDeepLinkData.serializer()
            .deserialize(
                BundleDecoder(requireArguments()),
            )

        // Builds the provider graph behind the onboarding view model factory
        val context = requireContext()
        val coreComponent = (context.applicationContext as BaseApplication).coreComponent()
        val articleFetcher = ArticleFetcher(24)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val secondaryFetcher = ArticleFetcher(13)
        val analyticsComponent = J1_2(12, networkModule, secondaryFetcher)
        val appContext = context.applicationContext
        // The permission state is read once at creation and captured in the latch; a later change
        // during this fragment's life is not seen here.
        val isPermissionMissingOrDenied =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        val signalLatch = SignalLatch(appContext, isPermissionMissingOrDenied)
        val componentProvider7 = ComponentProvider(coreComponent, 7)
        val constantSupplier22 = ConstantSupplier(articleFetcher, 22)
        val providerFactory = ProviderFactory(componentProvider7, constantSupplier22, 1)
        val analyticsFactory = ProviderFactory2(analyticsComponent, 20)
        val analyticsProvider = ServiceProvider(analyticsFactory, 9)
        val componentProvider8 = ComponentProvider(coreComponent, 8)
        // Memoized so the latch-backed dependency is built once and shared by all consumers in the
        // graph.
        val latchProvider = ProviderUtils.memoize(SwitchingProvider(signalLatch, componentProvider8, 5))
        val latchServiceProvider = ServiceProvider(latchProvider, 10)
        val componentProvider9 = ComponentProvider(coreComponent, 9)
        val coreServiceProvider = ServiceProvider(componentProvider9, 29)
        val serviceFactory =
            ServiceFactory(providerFactory, analyticsProvider, latchServiceProvider, coreServiceProvider, 8)
        val constantSupplier21 = ConstantSupplier(articleFetcher, 21)
        val modelProvider1 = ModelProvider(serviceFactory, constantSupplier21, 1)
        val repositoryProvider0 = RepositoryProvider(serviceFactory, constantSupplier21, 0)
        val repositoryProvider1 = RepositoryProvider(serviceFactory, constantSupplier21, 1)
        val latchOnlyProvider = ProviderUtils.memoize(SwitchingProvider(signalLatch, 6))
        val modelProvider0 = ModelProvider(serviceFactory, constantSupplier21, 0)
        val onboardingViewModelProvider = OnboardingProviderFactory(
            modelProvider1,
            repositoryProvider0,
            repositoryProvider1,
            latchOnlyProvider,
            modelProvider0,
            4,
        )
        // Holds only the onboarding view model; requesting any other view model class through this
        // factory finds no provider.
        val map = NavHelpers.newLinkedHashMap(1)
        map.put(OnboardingViewModel::class.java, onboardingViewModelProvider)
        val mapProviderFactory = MapProviderFactory(map)

        viewModelFactory =
            CachedProviders.single(ProviderFactory3(mapProviderFactory, 17)).get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_onboard_flow_controller_layout, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed and is
        // re-added on recreation.
        viewModel.uiStateLive.observe(viewLifecycleOwner, ObserverAdapter(ActionHandler(this, 19), 8))

        // Handle the result returned by the previous onboarding step
        (NavHelpers.navigateBack(this, "result") as Bundle?)?.also { result ->
            val logger = LoggerHolder.logger
            // The message string is built only when at least one logger is installed.
            if (LoggerHolder.loggers.size > 0) {
                logger.log(2, null, "Navigation result ${result["navigation_result_key"]}")
            }

            NavHelpers.setPreviousNavigationResult(this, result)

            // Unknown keys are ignored, leaving the flow in its current state.
            when (result["navigation_result_key"]) {
                "rajya_selection_skipped" -> {
                    viewModel.showNotificationPromptOrVideo()
                }

                "rajya_selection_closed" -> {
                    viewModel.closeOnboardingFlow(null, null, false)
                }

                "onboarding_video_done", "onboarding_video_skip" -> {
                    viewModel.closeOnboardingFlow(
                        result.getString("cta"),
                        result.getString("source"),
                        true,
                    )
                }

                "rajya_selection_success" -> {
                    viewModel.showNotificationPromptOrVideo()
                }

                "notification_permission_prompt_done", "notification_permission_prompt_skip" -> {
                    // getBoolean yields false when the key is absent.
                    val isOnBoardCompleted = result.getBoolean("isOnBoardCompleted")
                    viewModel.loadOnboardingVideo(isOnBoardCompleted)
                }
            }
        }
    }
}
