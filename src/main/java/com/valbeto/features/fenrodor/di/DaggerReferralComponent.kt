/*
 * Wires the referral screens' objects by hand when the component is constructed, ending in one
 * provider of the view-model factory that both inject methods assign to their fragment. The
 * providers chain from the core graph's preferences and Retrofit, through repositories, data
 * sources and use cases, to ReferralRewardsViewModel and ReferralBottomSheetViewModel, keyed by
 * class in a two-entry map. Only the telemetry is memoized, so both view models made by one
 * component share it.
 */
package com.valbeto.features.fenrodor.di

import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.fenrodor.ReferralBottomSheetViewModel
import app.fenrodor.ReferralRewardsViewModel
import app.login3.LoginRepository
import app.login3.LoginStatusUseCase
import app.network.OnboardingRepository
import app.referral.validation.ReferralValidationApi
import app.referral.validation.ReferralValidationHolder
import app.rewards.referral.ReferralDataSources
import app.screen3.ScreenInfo
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.features.fenrodor.ui.ReferralRewardProcessInitFragment
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import di.MapProviderFactory
import kotlinx.coroutines.Dispatchers
import referral.usecases.ClearOnboardingStateUseCase
import referral.usecases.GetOnboardingValueUseCase
import referral.usecases.ReferralValidationFlowUseCase
import referral.usecases.SetOnboardingCompletedUseCase
import telemetry.RewardReferralTelemetry

/**
 * Graph of the referral screens: the stored onboarding referral link and login state, the
 * referral validation API (over the core graph's Retrofit), the screens' telemetry, their two view
 * models and the factory that makes them.
 */
class DaggerReferralComponent private constructor(coreComponent: CoreComponent, screenInfo: ScreenInfo) {
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    init {
        val graph = coreComponent as DependencyGraph
        // The core graph is asked for the preferences each time this runs; DoubleCheck.lazy below
        // defers that until a repository first needs them and then keeps the value.
        val onboardingProvider = Provider { graph.onboardingPreferences() }
        val loginProvider = Provider { graph.loginPreferences() }
        // Not memoized: each get makes a new repository, so the rewards view model's two
        // onboarding use cases and its data sources each hold their own.
        val onboardingRepository = Provider { OnboardingRepository(DoubleCheck.lazy(onboardingProvider), Dispatchers.IO) }
        val loginLocalDataSource = Provider { LoginLocalDataSource(DoubleCheck.lazy(loginProvider)) }
        // Each fragment creates its own component in onCreate, so this shared telemetry never
        // crosses from the prompt to the login controller.
        val telemetry = DoubleCheck.provider(Provider { RewardReferralTelemetry(screenInfo) })
        // Each get also creates a new ReferralValidationApi service from Retrofit.
        val referralDataSources = Provider {
            ReferralDataSources(
                ReferralValidationHolder(graph.retrofit().create(ReferralValidationApi::class.java)),
                loginLocalDataSource.get(),
                onboardingRepository.get(),
            )
        }
        // Typed as Provider<Any> so it fits the class-keyed map below.
        val rewardsViewModel: Provider<Any> = Provider {
            ReferralRewardsViewModel(
                GetOnboardingValueUseCase(onboardingRepository.get(), Dispatchers.IO),
                ReferralValidationFlowUseCase(
                    referralDataSources.get(),
                    Dispatchers.Default,
                    ClearOnboardingStateUseCase(onboardingRepository.get(), Dispatchers.Default),
                ),
                telemetry.get(),
                LoginStatusUseCase(LoginRepository(loginLocalDataSource.get()), Dispatchers.IO),
            )
        }
        val bottomSheetViewModel: Provider<Any> = Provider {
            ReferralBottomSheetViewModel(SetOnboardingCompletedUseCase(onboardingRepository.get(), Dispatchers.IO), telemetry.get())
        }
        val map = LinkedHashMap<Class<*>, Provider<Any>>(2)
        map[ReferralRewardsViewModel::class.java] = rewardsViewModel
        map[ReferralBottomSheetViewModel::class.java] = bottomSheetViewModel
        val mapProviderFactory = MapProviderFactory(map)
        // Each get builds a fresh ViewModelFactory over the same provider map.
        viewModelFactoryProvider = Provider { ViewModelFactory(mapProviderFactory.get()) }
    }

    /**
     * Called from the fragment's onCreate, before anything reads its view model.
     */
    fun inject(fragment: ReferralRewardProcessInitFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    fun inject(fragment: ReferralLoginFlowControllerFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    class Factory {
        /** The screen the referral screens were opened from, for their analytics. */
        fun create(coreComponent: CoreComponent, screenInfo: ScreenInfo) = DaggerReferralComponent(coreComponent, screenInfo)
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
