package com.valbeto.features.subscription.ui

import app.usersync.api.ModuleFactory
import arguments.bundleArgs
import articles.ArticleFetcher
import app.di.ConstantSupplier as ClientProvider
import composite.CompositeFactory
import contextdeps.CoreDependency
import coredeps.CoreComponentProvider
import subscription2.SubscriptionEventObserver
import factories.DependencyFactory
import app.features2.FeatureResolver
import helpers.findBackStackNavValue
import app.nav.util.NavHelpers.Companion.getSourceSection
import helpers.newLinkedHashMapWithExpectedSize
import di.MapProviderFactory
import app.di4.ScopedProvider
import inject.SingleProvider
import logging.Logger
import netdeps.NetworkDependency
import network.NetworkModule
import offermodule.OfferScreenModule
import pairs.PairFactory
import app.remoteconfig.AppConfigKey
import app.remoteconfig.MiscConfigKey
import repository.RepositoryFactory
import scoped.ScopedFactory
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import subscription2.SubscriptionViewModel
import triple.TripleFactory
import values.ValueProvider
import app.ui.providers.ViewModelFactoryProvider
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.firebase.messaging.p_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

class OfferControllerFragment : BaseFragment() {
    private var binding: p_2? = null

    val viewModel by viewModels<SubscriptionViewModel> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: OfferControllerDeepLinkData by bundleArgs()

    private val deepLinkData: OfferControllerDeepLinkData
        get() {
            return deepLinkArgs
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Logger.trees.size > 0) {
            Logger.log(Log.VERBOSE, null, "OfferControllerFragment :  onCreate")
        }
        val hybridSubscriptionEnabled = (FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()
        val hybridLocationEnabled = FeatureResolver.resolve(AppConfigKey.hybLocation) == "UP"


        // if hybrid subscription is turned off and the location is not "UP", leave this fragment.
        if (!hybridSubscriptionEnabled && !hybridLocationEnabled) {
            findNavController().navigateUp()

        }
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            getSourceSection()
        )
        val screenModule = OfferScreenModule(requireContext().applicationContext, screenInfo)
        val coreComponent = (requireContext().applicationContext as BaseApplication).coreComponent()
        val imageModule = ArticleFetcher(24)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val adletModule = J1_2(12, networkModule, ArticleFetcher(13))

        // Wires the dependency graph that provides the view model factory.
        val coreProvider = CoreComponentProvider(coreComponent, 29)
        val dependencyFactory = DependencyFactory(coreProvider, 5)
        val dependencyComposite = CompositeFactory(dependencyFactory, 25)
        val clientProvider = ClientProvider(imageModule, 16)
        val pairFactory = PairFactory(dependencyComposite, clientProvider, 1)
        val firstCoreDependency = CoreDependency(coreComponent, 0)
        val scopedScreenProvider = ScopedProvider.wrap(CompositeFactory(screenModule, firstCoreDependency, 8))
        val scopedFactory = ScopedFactory(scopedScreenProvider, 19)
        val firstNetworkDependency = NetworkDependency(adletModule, 23)
        val secondNetworkDependency = NetworkDependency(adletModule, 22)
        val secondCoreDependency = CoreDependency(coreComponent, 1)
        val tripleFactory = TripleFactory(firstNetworkDependency, secondNetworkDependency, secondCoreDependency, 5)
        val valueProvider = ValueProvider(scopedFactory, tripleFactory, 6)
        val firstRepositoryFactory = RepositoryFactory(valueProvider, clientProvider, 3)
        val secondRepositoryFactory = RepositoryFactory(valueProvider, clientProvider, 0)
        val viewModelProvider = ViewModelFactoryProvider(pairFactory, firstRepositoryFactory, secondRepositoryFactory, 2)
        val providers = newLinkedHashMapWithExpectedSize<Class<*>, Any>(1)
        providers[SubscriptionViewModel::class.java] = viewModelProvider
        val mapProviderFactory = MapProviderFactory(providers)
        viewModelFactory = SingleProvider.wrap(CompositeFactory(mapProviderFactory, 17)).get() as ViewModelProvider.Factory
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558540, container, false)
        // Binds the views by hand and reports the first missing id.
        var id = 2131362259
        val includedView = ViewBindings.findChildViewById<View>(view, 2131362259)
        if (includedView != null) {
            val includedBinding = Ed_2.c(includedView)
            id = 2131362400
            val group = ViewBindings.findChildViewById<Group>(view, 2131362400)
            if (group != null) {
                id = 2131363020
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363020)
                if (progressBar != null) {
                    val root = view as ConstraintLayout
                    binding = p_2(root, includedBinding, group, progressBar, 18)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loginEvents.observe(
            viewLifecycleOwner,
            SubscriptionEventObserver({
                when (it) {
                    is OpenLogin -> onOpenLogin()

                    else -> {}
                }
            }, 24),
        )

        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            SubscriptionEventObserver({
                when (it) {
                    is NavigateToNextScreen -> onVerifyLogin()
                    is NavigateToPurchaseScreen -> navigateToPurchaseScreen()
                    else -> {}
                }
            }, 24),
        )
        findBackStackNavValue<Boolean>("isLoginFlowSuccess")?.let { // observe login success result
            if (it) {
                viewModel.checkSubscriptionStatus()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun navigateToPurchaseScreen() {
        navigate(
            route = OfferControllerFragmentDirections.actionOfferControllerToOfferDetails(),
        )
    }

    private fun onOpenLogin() {
        val route = ActionResolver.route(Route.LOGIN_CONTAINER)
        navigate(route)
    }

    private fun onVerifyLogin() {
        val intent =  ModuleFactory.dagger().userSyncModule.postFetchService(
            from = getSourceSection(),
            shouldNavigateToLanding = false,
        )
        intent.shouldDisplayError = true
        viewModel.userData(intent)
    }
}
