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

import articles.ArticleFetcher

import app.di.ConstantSupplier as ClientProvider

import converters.DateConverter

import app.deeplink7.BaseDeepLinkActivity
import app.deeplink7.DeepLinkViewModel

import device.identity.ProviderFactory

import handler.RootDeepLinkHandler

import json.JsonConfig

import app.context.ContextModule

import app.date.IsoDateParser

import app.branch2.PaymentOptionsController

import app.deeplink5.BranchDeepLinkProcessor as DeepLinkNormalizer
import app.deeplink5.IntentDataDeepLinkProcessor as DeepLinkValidator
import app.deeplink5.LocalDeepLinkFilter
import app.deeplink5.WebUrlServerApiDeepLinkProcessor

import provider.Provider

import app.deeplink3.ReferralSessionInit

import app.deeplink4.DeepLinkResolver

import app.di10.ServiceFactory

import usecase.ReferralUseCaseFactory

import util.DateUtils

import value.ValueProvider

import app.analytics.bridge.MultiTypeWrapper

class AppDeepLinkActivity : BaseDeepLinkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)
    }

    /**
     * Builds the resolver, handler and view model factory by hand before the base activity uses
     * them; steps run in dependency order, since each constructor takes earlier results.
     */
    override fun initNavGraph() {
        // Builds the dependencies used by the base deep link activity
        val coreComponent = (applicationContext as BaseApplication).getCoreComponent()
        val articleFetcher = ArticleFetcher(24)
        // A separate fetcher instance feeds the deep link dependency, apart from the one shared by
        // the client providers.
        val dependencyFetcher = ArticleFetcher(21)
        val dependencyContextModule = ContextModule(coreComponent, 14)
        val deepLinkDependencyProvider =
            DoubleCheck.provider(ValueProvider(dependencyFetcher, dependencyContextModule, 27))
        val clientProvider = ClientProvider(articleFetcher, 24)
        val provider = Provider(clientProvider, 28)
        val contextModule = ContextModule(coreComponent, 13)
        val secondClientProvider = ClientProvider(articleFetcher, 25)
        val providerFactory = ProviderFactory(contextModule, secondClientProvider, 1)
        val referralUseCaseFactory = ReferralUseCaseFactory(providerFactory, clientProvider, 1)
        val serviceFactory = ServiceFactory(provider, referralUseCaseFactory, 8)
        // The map holds a single entry, so the factory can only supply DeepLinkViewModel.
        val viewModelProviders = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(1)
            .put(DeepLinkViewModel::class.java, serviceFactory)
            .build()
        val viewModelFactoryProvider = DateUtils.createViewModelFactoryProvider(viewModelProviders)
        val dateConverter = DateConverter()
        val deepLinkDependency = deepLinkDependencyProvider.get()
        val multiTypeWrapper = MultiTypeWrapper(deepLinkDependency)
        val deepLinkHandler = RootDeepLinkHandler(multiTypeWrapper, 19)
        val webUrlProcessor = WebUrlServerApiDeepLinkProcessor(deepLinkHandler)
        val localDeepLinkFilter = LocalDeepLinkFilter()
        // Throws at once if the dispatcher is null, rather than failing later inside the parser.
        val defaultDispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.Default)
        val isoDateParser = IsoDateParser(defaultDispatcher)
        val paymentOptionsController = PaymentOptionsController(isoDateParser, 14)
        val deepLinkResolver = DeepLinkResolver(
            dateConverter,
            webUrlProcessor,
            localDeepLinkFilter,
            paymentOptionsController,
            DeepLinkValidator(),
            DeepLinkNormalizer()
        )
        // This handler replaces the one built above, which is used only inside the web URL
        // processor.
        rootDeepLinkHandler = RootDeepLinkHandler(15, deepLinkResolver, JsonConfig())
        branchSdkManager = ReferralSessionInit()
        linkRouter = Preconditions.checkNotNullFromProvides(Dispatchers.IO)
        // Read last, after the map providers are in place.
        viewModelFactory = viewModelFactoryProvider.get()
    }

    override fun getDeepLinkIntent(intent: Intent?): Intent? {
        // The incoming intent is returned unchanged, including null.
        return intent
    }
}
