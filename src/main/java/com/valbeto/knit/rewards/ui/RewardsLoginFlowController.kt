/*
 * Routes a user through the rewards login step and then on to a target deep link. In onCreate it
 * wires a RewardsBannerViewModel factory by hand and logs an init event. It then either opens the
 * login deep link or navigates up, depending on the reward feature flag. Each later onViewCreated
 * reads the login outcome from the back stack. On success it starts the target deep link, sets
 * shouldDestroyNow and requests a banner fetch; on failure it navigates up. shouldDestroyNow
 * carries that success across view recreations, so the next onViewCreated simply leaves the
 * screen.
 */
package com.valbeto.knit.rewards.ui

import adapters.ProviderAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import articles.ArticleFetcher
import app.base.DaggerApplication
import app.di.ConstantSupplier as ClientProvider
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.RewardLoginFlowDeeplinkData
import com.google.android.gms.internal.measurement.J1_2
import combine.DualFactory
import app.di8.ServiceProvider as CoreComponentProvider
import dagger.internal.DaggerCollections
import dagger.internal.DoubleCheck
import database.DatabaseProviders
import databinding.RewardsLoginFlowBinding
import datasource.DataSourceFactory
import converters.DateConverter
import app.registry3.BundleLazy
import app.registry3.DeepLinks
import factories.PairedFactory
import factories.TripleFactory
import app.features2.FeatureResolver
import logging.LoggerHolder
import navigation.getBackStackValue
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import network.NetworkModule
import providers.ProviderFactory
import app.remoteconfig.AppConfigKey
import rewards.banner.RewardsBannerViewModel
import app.screen3.BaseFragment
import app.injection.ScreenAnalytics
import app.di10.ServiceFactory
import trackers.AnalyticsTrackerProvider
import viewmodels.ViewModelCreator

class RewardsLoginFlowController : BaseFragment() {
    /**
     * Arguments are read only on first access through requireArguments, which throws
     * IllegalStateException if the fragment has no arguments.
     */
    val deeplinkDataLazy = BundleLazy(RewardLoginFlowDeeplinkData::class) { requireArguments() }
    val deeplinkData get() = deeplinkDataLazy.value

    /**
     * The viewModels delegate reads this factory only on first access of viewModel, so it must be
     * assigned before the first telemetry call in onCreate. Touching viewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: RewardsBannerViewModel by viewModels { viewModelFactory }

    /**
     * Nothing writes this to savedInstanceState, so after the fragment is recreated it starts as
     * false again.
     */
    var shouldDestroyNow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val source = deeplinkData.source
        val screenName = "Rewards Login Flow Controller"
        val sourceSection = getSourceSection(this)

        // Analytics carry the deep link source, this fixed screen name and the section taken from
        // the current navigation.
        val analytics = ScreenAnalytics(source, screenName, sourceSection)
        val articleFetcher = ArticleFetcher(24)
        val component = (requireActivity().applicationContext as DaggerApplication).coreComponent
        val networkModule = NetworkModule(requireContext().applicationContext)
        val appCoreComponent = J1_2(12, networkModule, ArticleFetcher(13))
        val analyticsTracker = AnalyticsTracker(requireContext().applicationContext, analytics)

        // Wires the view model factory by hand.
        val dateConverter = DateConverter()
        // DoubleCheck.provider memoizes, so each wrapped provider creates its instance at most
        // once within this graph. The graph is rebuilt on every onCreate.
        val bannerProvider = DoubleCheck.provider(
            PairedFactory(dateConverter, CoreComponentProvider(component, 5), 2)
        )
        val bannerAdapter = ProviderAdapter(bannerProvider, 9)
        val databaseProviders = DatabaseProviders(appCoreComponent, 24)
        val dataSourceFactory = DataSourceFactory(
            databaseProviders,
            CoreComponentProvider(component, 3),
            CoreComponentProvider(component, 7),
            1
        )
        val clientProvider = ClientProvider(articleFetcher, 19)
        val clientFactory = DualFactory(CoreComponentProvider(component, 4), clientProvider, 1)
        val bannerRepositoryFactory = TripleFactory(bannerAdapter, dataSourceFactory, clientFactory, 4)
        val bannerUseCaseFactory = PairedFactory(bannerRepositoryFactory, ClientProvider(articleFetcher, 18), 6)
        val trackerProvider = DoubleCheck.provider(AnalyticsTrackerProvider(analyticsTracker, 0))
        val trackerFactory = DualFactory(trackerProvider, clientProvider, 0)
        val telemetryProvider = DoubleCheck.provider(AnalyticsTrackerProvider(analyticsTracker, 1))
        val serviceFactory = ServiceFactory(telemetryProvider, CoreComponentProvider(component, 6), 0)
        val viewModelProvider = DoubleCheck.provider(
            ViewModelCreator(bannerUseCaseFactory, trackerFactory, serviceFactory, 3)
        )
        // This map holds exactly one entry, so the factory can only supply RewardsBannerViewModel.
        val viewModelProviders = DaggerCollections.newLinkedHashMapWithExpectedSize<Class<*>, Any>(1)
        viewModelProviders[RewardsBannerViewModel::class.java] = viewModelProvider
        val viewModelProviderMap = Qh.c(viewModelProviders)

        // get() is called at once, so the memoizing wrapper hands over a single factory instance
        // here.
        viewModelFactory = DoubleCheck.provider(Qh.e.a(ProviderFactory(viewModelProviderMap, 17)))
            .get() as ViewModelProvider.Factory

        viewModel.rewardsLoginFlowControllerTelemetry.logTech(
            "Tech Log",
            mapOf(
                Pair("Tech Event Name", "loginControllerStatus"),
                Pair("Tech Property 1", "RewardsLoginFlow"),
                Pair("Tech Property 2", "Init")
            )
        )

        // The flag value is cast straight to Boolean, so a null or non-Boolean value throws here.
        if (FeatureResolver.resolve(AppConfigKey.isRewardEnable) as Boolean) {
            // loginSource falls back to source when it is null. For example, loginSource null with
            // source "home" passes "home".
            val deeplink = com.bumptech.glide.c.n(
                LoginFlowControllerDeepLinkData(
                    deeplinkData.loginSource ?: deeplinkData.source,
                    24,
                    deeplinkData.campaign,
                    false
                )
            )
            deeplink.openDeepLink(requireContext())
        }else{
            // With rewards disabled, the screen closes without starting login.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RewardsLoginFlowBinding.inflate(inflater, container).root
    }

    override fun onDestroy() {

        // Logs a destroy event through the same telemetry before super.onDestroy runs.
        viewModel.rewardsLoginFlowControllerTelemetry.logTech(
            "Tech Log",
            mapOf(
                Pair("Tech Event Name", "loginControllerStatus"),
                Pair("Tech Property 1", "RewardsLoginFlow"),
                Pair("Tech Property 2", "Destory")
            )
        )

        super.onDestroy()
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when no login result has been posted yet, for example on the first view
        // creation after onCreate opened the login deep link.
        val loginNavigationResult: Boolean? =
            getBackStackValue<Boolean>(this, "isLoginFlowSuccess")

        viewModel.rewardsLoginFlowControllerTelemetry.logTech(
            "Tech Log",
            mapOf(
                Pair("Tech Event Name", "loginStatusResult2"),
                Pair("Tech Property 1", "RewardsLoginFlow"),
                Pair("Tech Property 2", loginNavigationResult.toString()),
            )
        )

        val logger = LoggerHolder.logger
        if (LoggerHolder.trees.size > 0) {
            logger.log(
                2,
                null,
                " shouldDestroyNow $shouldDestroyNow RewardLoginFlowController $loginNavigationResult"
            )
        }
        // This is checked before the login result is used. After a successful login, the next view
        // creation only pops this screen and does not start the deep link a second time.
        if (shouldDestroyNow) {
            findNavController().navigateUp()
            return
        }

        // With a null result nothing else happens here and the screen stays in place.
        loginNavigationResult?.let { loginResult ->
            if (LoggerHolder.trees.size > 0) {
                logger.log(2, null, "loginNavigationResult ->${loginResult}")
            }

            if (loginResult) {
                // The target deep link and its source both come from the fragment arguments.
                startActivity(DeepLinks.createIntent(
                    deeplinkData.deeplink,
                    deeplinkData.source
                ))
                // The flag is set only after the target activity starts, so that returning to this
                // fragment navigates up.
                shouldDestroyNow = true
                viewModel.requestFetchBanners()
            } else {
                // A false result means login did not succeed, so the user is sent back.
                findNavController().navigateUp()
            }
        }
    }
}
