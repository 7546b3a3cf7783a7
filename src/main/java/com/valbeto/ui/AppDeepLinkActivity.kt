/*
 * Shows the deep link layout and builds by hand the object graph that the base deep link activity
 * needs. It takes the Retrofit instance and onboarding preferences from the application's core
 * component and wraps the factories in Dagger providers. The graph ends in a DeepLinkResolver, a
 * referral session initializer, an IO dispatcher and a view model factory, all stored in
 * properties of the base class. The incoming intent is handed back unchanged as the deep link
 * intent.
 */
package com.valbeto.ui

import com.valbeto.R
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.valbeto.libraries.core.basecomponent.BaseApplication

import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Preconditions

import kotlinx.coroutines.Dispatchers

import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.network.OnboardingRepository
import app.scheduling.OnboardDataUseCase
import app.scheduling.ResolveDeepLinkUseCase
import app.telemetry.DeepLinkTelemetry
import dagger.Lazy
import dagger.internal.Provider
import deeplinkapi.DeepLinkApi
import deeplinkremote.DeepLinkResolutionRemoteDataSource
import deeplinkrepo.DeepLinkRepository


import converters.DateConverter

import app.deeplink7.BaseDeepLinkActivity
import app.deeplink7.DeepLinkViewModel





import app.date.IsoDateParser

import app.deeplink4.DeepLinkDataToIntentResolver

import app.deeplink5.BranchDeepLinkProcessor as DeepLinkNormalizer
import app.deeplink5.IntentDataDeepLinkProcessor as DeepLinkValidator
import app.deeplink5.LocalDeepLinkFilter
import app.deeplink5.WebUrlServerApiDeepLinkProcessor


import app.deeplink3.ReferralSessionInit

import app.deeplink4.DeepLinkResolver






class AppDeepLinkActivity : BaseDeepLinkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)
    }

    override fun initNavGraph() {
        // Builds the dependencies used by the base deep link activity
        val coreComponent = (applicationContext as BaseApplication).getCoreComponent() as DependencyGraph
        val articleFetcher = Dispatchers.IO
        val dependencyFetcher = coreComponent.retrofit()
        val dependencyContextModule = DeepLinkApi::class.java
        val deepLinkDependencyProvider =
            DoubleCheck.provider(Provider { dependencyFetcher.create(dependencyContextModule) })
        val clientProvider = Provider { articleFetcher }
        val provider = Provider { ResolveDeepLinkUseCase(clientProvider.get()) }
        // Onboarding preferences are only read from the core component when the repository calls
        // get on this Lazy.
        val contextModule = Lazy { coreComponent.onboardingPreferences() }
        val secondClientProvider = Provider { articleFetcher }
        val providerFactory = Provider { OnboardingRepository(contextModule, secondClientProvider.get()) }
        val referralUseCaseFactory = Provider { OnboardDataUseCase(providerFactory.get(), clientProvider.get()) }
        // Every get builds a new DeepLinkViewModel with fresh use cases and a new
        // DeepLinkTelemetry.
        val serviceFactory = Provider<ViewModel> { DeepLinkViewModel(provider.get(), referralUseCaseFactory.get(), DeepLinkTelemetry()) }
        // The map is sized for its single entry, keyed by the view model class with its provider
        // as value.
        val viewModelProviders = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(1)
            .put(DeepLinkViewModel::class.java, serviceFactory)
            .build()
        // Keys are widened to Class<*> to match the map type that ViewModelFactory takes.
        val viewModelFactoryProvider = Provider { ViewModelFactory(viewModelProviders.get().mapKeys { it.key as Class<*> }) }
        val dateConverter = DateConverter()
        // Calling get here creates the DeepLinkApi service right away instead of on first use.
        val deepLinkDependency = deepLinkDependencyProvider.get()
        val multiTypeWrapper = DeepLinkResolutionRemoteDataSource(deepLinkDependency)
        val deepLinkHandler = DeepLinkRepository(multiTypeWrapper)
        val webUrlProcessor = WebUrlServerApiDeepLinkProcessor(deepLinkHandler)
        val localDeepLinkFilter = LocalDeepLinkFilter()
        // checkNotNullFromProvides throws if given null and otherwise returns its argument
        // unchanged.
        val defaultDispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.Default)
        val isoDateParser = IsoDateParser(defaultDispatcher)
        val paymentOptionsController = DeepLinkDataToIntentResolver(isoDateParser)
        // DeepLinkValidator and DeepLinkNormalizer are import aliases for
        // IntentDataDeepLinkProcessor and BranchDeepLinkProcessor.
        val deepLinkResolver = DeepLinkResolver(
            dateConverter,
            webUrlProcessor,
            localDeepLinkFilter,
            paymentOptionsController,
            DeepLinkValidator(),
            DeepLinkNormalizer()
        )
        rootDeepLinkHandler = deepLinkResolver
        branchSdkManager = ReferralSessionInit()
        linkRouter = Preconditions.checkNotNullFromProvides(Dispatchers.IO)
        // The factory is built once here; view models come from the provider map each time it is
        // asked.
        viewModelFactory = viewModelFactoryProvider.get()
    }

    /**
     * Returns the intent exactly as received, including null.
     */
    override fun getDeepLinkIntent(intent: Intent?): Intent? {
        return intent
    }
}
