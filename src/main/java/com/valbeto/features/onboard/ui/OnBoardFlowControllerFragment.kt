/*
 * Hosts the onboarding flow. On creation it decodes the deep-link arguments and assembles, by
 * hand, a chain of providers ending in a view model factory that knows only OnboardingViewModel.
 * Repositories, data sources and use cases are wrapped in providers, and memoize is applied to the
 * country API, the shared OnBoardRepository and the factory. Once the view exists, the fragment
 * observes the view model's UI state and sends the result bundle left on the back stack by the
 * previous onboarding step to the matching view model call. Since viewModelFactory is set in
 * onCreate, the viewModels delegate can be used from onViewCreated onward.
 */
package com.valbeto.features.onboard.ui

import app.controller.state.OnboardingEventObserver
import app.di.ConstantSupplier
import logging.LoggerHolder
import android.app.Application
import androidx.lifecycle.ViewModel
import app.city.CityDataLocalDataSource
import app.city.CountryApi
import app.city.OnBoardRemoteDataSource
import app.city.OnBoardRepository
import app.dbcomponent.DatabaseComponentImpl
import app.di.providers.FetchWelcomeVideoUseCase
import app.di.providers.IsCountryEligibleUseCase
import app.di.providers.MarkOnBoardingDoneUseCase
import app.di.providers.ObserveOnBoardUseCase
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.network.OnboardingRepository
import app.pelnovio.MiraRixPrefs
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import di.MapProviderFactory
import providers.ProviderUtils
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
import com.valbeto.libraries.core.basecomponent.BaseApplication
import bundle.BundleDecoder
import app.screen3.BaseFragment

class OnBoardFlowControllerFragment : BaseFragment() {

    private val viewModel by viewModels<OnboardingViewModel> { viewModelFactory }

    /**
     * Assigned at the end of onCreate; the viewModels delegate reads it when viewModel is first
     * accessed.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null until onCreate decodes the arguments.
     */
    var deepLinkData: OnBoardFlowControllerDeepLinkData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        deepLinkData = OnBoardFlowControllerDeepLinkData.serializer()
            .deserialize(
                BundleDecoder(requireArguments()),
            )

        // Builds the provider graph behind the onboarding view model factory
        val context = requireContext()
        val coreComponent = (context.applicationContext as BaseApplication).coreComponent() as DependencyGraph
        val articleFetcher = ArticleFetcher(24)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val secondaryFetcher = ArticleFetcher(13)
        val analyticsComponent = DatabaseComponentImpl(networkModule, secondaryFetcher)
        val appContext = context.applicationContext
        // Evaluated once, here: true only on API 33 or higher when POST_NOTIFICATIONS is not
        // granted. It reaches the view model through latchOnlyProvider, so the view model gets the
        // value seen during this onCreate, and a later grant does not change it.
        val isPermissionMissingOrDenied =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        val signalLatch = isPermissionMissingOrDenied
        val componentProvider7 = Provider { coreComponent.onboardingPreferences() }
        val constantSupplier22 = ConstantSupplier(articleFetcher, 22)
        // Not memoized, so each get builds a new OnboardingRepository; the dispatcher is taken
        // from constantSupplier22 by a cast.
        val providerFactory = Provider { OnboardingRepository({ componentProvider7.get() }, constantSupplier22.get() as CoroutineDispatcher) }
        val analyticsFactory = Provider { analyticsComponent.cityDataDao() }
        val analyticsProvider = Provider { CityDataLocalDataSource(analyticsFactory.get()) }
        val componentProvider8 = Provider { coreComponent.retrofit() }
        // Memoized, so the Retrofit CountryApi is created on the first get and reused by every
        // OnBoardRemoteDataSource built afterwards.
        val latchProvider = ProviderUtils.memoize(Provider { componentProvider8.get().create(CountryApi::class.java) })
        val latchServiceProvider = Provider { OnBoardRemoteDataSource(latchProvider.get()) }
        val componentProvider9 = Provider { MiraRixPrefs(appContext as Application) }
        val coreServiceProvider = Provider { MiraRixPrefsStore(ProviderUtils.lazy(componentProvider9)) }
        // Memoized, so all four use cases below share one OnBoardRepository, and its dependencies
        // are built only on the first get.
        val serviceFactory =
            ProviderUtils.memoize(Provider { OnBoardRepository(providerFactory.get(), analyticsProvider.get(), latchServiceProvider.get(), coreServiceProvider.get()) })
        val constantSupplier21 = ConstantSupplier(articleFetcher, 21)
        val modelProvider1 = Provider { MarkOnBoardingDoneUseCase(serviceFactory.get(), constantSupplier21.get() as CoroutineDispatcher) }
        val repositoryProvider0 = Provider { ObserveOnBoardUseCase(serviceFactory.get(), constantSupplier21.get() as CoroutineDispatcher) }
        val repositoryProvider1 = Provider { IsCountryEligibleUseCase(serviceFactory.get(), constantSupplier21.get() as CoroutineDispatcher) }
        val latchOnlyProvider = ProviderUtils.memoize(Provider { signalLatch })
        val modelProvider0 = Provider { FetchWelcomeVideoUseCase(serviceFactory.get(), constantSupplier21.get() as CoroutineDispatcher) }
        // Each get builds a fresh view model with fresh use cases; retaining one instance per
        // owner is left to the viewModels delegate.
        val onboardingViewModelProvider = Provider<ViewModel> { OnboardingViewModel(
            modelProvider1.get(),
            repositoryProvider0.get(),
            repositoryProvider1.get(),
            latchOnlyProvider.get(),
            modelProvider0.get(),
        ) }
        // The map has a single entry, so the factory can only create OnboardingViewModel.
        val map = NavHelpers.newLinkedHashMap<Class<*>, Provider<ViewModel>>(1)
        map.put(OnboardingViewModel::class.java, onboardingViewModelProvider)
        val mapProviderFactory = MapProviderFactory(map)

        // Setting this in onCreate, before any view exists, lets the viewModels delegate resolve
        // during onViewCreated.
        viewModelFactory =
            ProviderUtils.memoize(Provider { ViewModelFactory(mapProviderFactory.get()) }).get() as ViewModelProvider.Factory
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
        // Bound to viewLifecycleOwner, so UI state stops arriving when the view is destroyed.
        viewModel.uiStateLive.observe(viewLifecycleOwner, OnboardingEventObserver(this))

        // Handle the result returned by the previous onboarding step
        (NavHelpers.getBackStackValue(this, "result") as Bundle?)?.also { result ->
            val logger = LoggerHolder.logger
            // The message is built and logged only when LoggerHolder has at least one logger
            // registered.
            if (LoggerHolder.loggers.size > 0) {
                logger.log(2, null, "Navigation result ${result["navigation_result_key"]}")
            }

            // Passes the bundle on through setPreviousNavigationResult before branching on its
            // key.
            NavHelpers.setPreviousNavigationResult(this, result)

            // rajya_selection_skipped and rajya_selection_success both call
            // showNotificationPromptOrVideo. Closed ends the flow with no cta or source and false.
            // Video done or skip ends it with the bundle's cta and source and true. Any key not
            // listed, or a missing key, falls through with no action.
            when (result["navigation_result_key"]) {
                "rajya_selection_skipped" -> {
                    viewModel.showNotificationPromptOrVideo()
                }

                "rajya_selection_closed" -> {
                    viewModel.emitCloseAction(null, null, false)
                }

                "onboarding_video_done", "onboarding_video_skip" -> {
                    viewModel.emitCloseAction(
                        result.getString("cta"),
                        result.getString("source"),
                        true,
                    )
                }

                "rajya_selection_success" -> {
                    viewModel.showNotificationPromptOrVideo()
                }

                "notification_permission_prompt_done", "notification_permission_prompt_skip" -> {
                    // Bundle.getBoolean returns false when isOnBoardCompleted is missing, so an
                    // incomplete bundle is treated as not completed.
                    val isOnBoardCompleted = result.getBoolean("isOnBoardCompleted")
                    viewModel.loadOnboardingVideo(isOnBoardCompleted)
                }
            }
        }
    }
}
