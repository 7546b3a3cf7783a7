/*
 * Wires MainActivity's dependencies by hand from the core graph. The single helper memoizes
 * repositories per component, while the view models come from plain providers that build a fresh
 * instance on each call. Data flows from the graph's preferences, Retrofit and databases, through
 * the repositories, into use cases, and from there into the three view models that
 * MainViewModelFactory serves. Apart from the memoizing wrappers, nothing is built at construction
 * time.
 */
package com.valbeto.ui

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import adsmanager.AdsManager
import app.bottomsheet.BottomSheetLocalStore
import app.bottomsheet.BottomSheetRepository
import app.city.CityDataLocalDataSource
import app.city.CountryApi
import app.city.OnBoardRemoteDataSource
import app.city.OnBoardRepository
import app.dbcomponent.DatabaseComponentImpl
import app.screen3.ScreenInfo
import articles.ArticleFetcher
import network.NetworkModule
import app.config.FirebasePerformanceInit
import app.deeplink3.ReferralSessionInit
import app.device.TabletUtils
import app.di.factory5.SaveAppRatingUseCase
import app.di.providers.CheckTokenRegisteredUseCase
import app.di.providers.IsCountryEligibleUseCase
import app.di.providers.ObserveOnBoardUseCase
import app.di.providers.ShouldShowOnBoardUseCase
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di6.ApplicationHolder
import app.bottomsheet.usecase.BottomSheetExpiryCheckUseCase
import app.bottomsheet.usecase.DelayedBottomSheetUseCase
import app.home.HomeViewModel
import app.home.referral.BranchDeepLinkUseCase
import app.home.referral.BranchReferralUseCase
import app.home.referral.BranchSanMapper
import app.home.referral.DataSubmissionUseCase
import app.home.referral.DeviceIdentifierUseCase
import app.home.referral.FirstLaunchUseCase
import app.home.referral.GetSessionCountUseCase
import app.home.referral.IsOnboardedUseCase
import app.home.referral.LoggedInStateUseCase
import app.home.referral.LoginDataResetUseCase
import app.home.referral.OnboardLocalUseCase
import app.home.referral.ResolveNavigationUseCase
import app.home.referral.ScheduleStickyNotificationUseCase
import app.home.referral.UpdateAdvertisingIdUseCase
import app.image2.GlideImageCache
import app.login3.LoginRepository
import app.mirarix.MiraRixRepository
import app.network.OnboardingRepository
import app.notification4.StickyNotificationScheduler
import app.pelnovio.MiraRixPrefs
import app.player.PlayerStateReporter
import app.podcast.player.PodcastPlayViewModel
import app.prefs2.SharedPreferencesHolder
import app.rating2.RatingConfig
import app.startup2.LoginDataResetRepository
import app.startup2.StartupRepository
import app.subscription4.CreateOrderUseCase
import app.subscription4.EnsureVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.referral.validation.ReferralValidationApi
import app.referral.validation.ReferralValidationHolder
import app.rewards.referral.ReferralDataSources
import app.sync.RewardsBannerWorkRepository
import app.theme4.AppThemeLocalDataSource
import app.usecase.FetchUseCase
import app.video.api.MiraRixRepository as MiraRixApiSource
import appupdate.AppUpdater
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import dagger.internal.DoubleCheck
import device.identity.DeviceIdProvider
import deeplinktelemetry.DeferredDeeplinkTelemetry
import ftue.FtueManager
import ftue.FtueSharedPreferences
import home.FeedSourceLastVisitedHolder
import home.HomeSharedPreferences
import home.PreferencesHolder
import homedomain.DarkModeUseCase
import homedomain.MarkNotificationPermissionShownUseCase
import homedomain.ResolveAdInfoUseCase
import hometelemetry.HomeScreenTelemetry
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import providers.ExpireMiraRix
import providers.FetchOnboardingVideo
import providers.GetMiraRixBottomBar
import providers.MiraRixUseCases
import providers.ResetMiraRixSessionCount
import providers.SaveMiraRix
import providers.SaveMiraRixShownTime
import providers.UpdateMiraRixSessionCount
import rating.AppRatingHolder
import referral.usecases.FetchReferralUseCase
import remote.RemoteDataSource
import remote.UserConfigUpdateApi
import sync.preferences.UserPreferenceSyncer
import telemetry.PodcastTelemetry
import usersync.worker.UserPrefSyncCheckUseCase
import videosession.VideoOfferingSessionProps

/**
 * The launcher activity's graph: built on the core graph (the [DependencyGraph] that
 * DBApplication builds) and the activity, it injects MainActivity's fields and creates its three
 * view models through their constructors.
 */
class DaggerMainActivityComponent private constructor(
    coreComponent: CoreComponent,
    private val activity: MainActivity,
) : MainActivityComponent {

    /**
     * The cast throws ClassCastException at construction if the factory was given a core component
     * that is not a DependencyGraph.
     */
    private val graph = coreComponent as DependencyGraph
    /**
     * Read once from the constructor's activity, so everything built below gets the Application as
     * its context, never the activity.
     */
    private val application: Application = activity.application
    private val io = Dispatchers.IO

    /**
     * It is shared by the startup, onBoard, bottom-sheet and referral repositories and by
     * HomeViewModel's use cases. The preferences are passed as a lambda, so building the
     * repository does not itself call graph.onboardingPreferences().
     */
    private val onboardingRepository = single {
        OnboardingRepository({ graph.onboardingPreferences() }, io)
    }
    /**
     * The first get() builds the FTUE manager, the preference holder, a remote source over a
     * Retrofit UserConfigUpdateApi, the theme source and the shared onboarding repository.
     * HomeViewModel passes this one instance to many use cases.
     */
    private val startupRepository = single {
        StartupRepository(
            FtueManager(FtueSharedPreferences(application), graph.ftueSessionProps(), io),
            PreferencesHolder(HomeSharedPreferences(application), graph.userAccountPrefs()),
            RemoteDataSource(graph.retrofit().create(UserConfigUpdateApi::class.java)),
            AppThemeLocalDataSource { graph.themePreferences() },
            onboardingRepository.get(),
            graph.getPreferenceReader(),
        )
    }
    /**
     * referralDataSources builds its own, separate LoginLocalDataSource over the same login
     * preferences.
     */
    private val loginRepository = single {
        LoginRepository(LoginLocalDataSource { graph.loginPreferences() })
    }
    /**
     * This reads miraRixPrefsStore and appCoreDatabase(), both of which are declared further down.
     * That works only because the lambda runs on the first get(), after construction has set every
     * property. Calling get() while the component is still being constructed would find them null.
     */
    private val onBoardRepository = single {
        OnBoardRepository(
            onboardingRepository.get(),
            CityDataLocalDataSource(appCoreDatabase().cityDataDao()),
            OnBoardRemoteDataSource(graph.retrofit().create(CountryApi::class.java)),
            miraRixPrefsStore.get(),
        )
    }
    /**
     * A single store is shared by onBoardRepository and miraRixRepository, and the prefs object
     * reaches it through a lambda.
     */
    private val miraRixPrefsStore = single { MiraRixPrefsStore { MiraRixPrefs(application) } }
    private val miraRixRepository = single {
        MiraRixRepository(miraRixPrefsStore.get(), MiraRixApiSource(graph.retrofit().create(app.video.api.VideoApi::class.java)))
    }
    /**
     * The local store takes the bottom-sheet DAO holder from the core database on first get().
     * Both bottom-sheet use cases in HomeViewModel share this instance.
     */
    private val bottomSheetRepository = single {
        BottomSheetRepository(
            BottomSheetLocalStore(io, appCoreDatabase().bottomSheetDaoHolder(), graph.userAccountPrefs()),
            onboardingRepository.get(),
            graph.getAppInfo(),
        )
    }
    /**
     * These four are memoized so that every HomeViewModel this component builds shares one
     * device-id provider, one telemetry object, one referral session and one set of session props.
     */
    private val deviceIdProvider = single { DeviceIdProvider(application, io) }
    private val homeScreenTelemetry = single { HomeScreenTelemetry() }
    private val referralSessionInit = single { ReferralSessionInit() }
    private val sessionProps = single { VideoOfferingSessionProps() }
    /**
     * Combines referral validation over a Retrofit ReferralValidationApi, a login source and the
     * shared onboarding repository. It is used only by FetchReferralUseCase.
     */
    private val referralDataSources = single {
        ReferralDataSources(
            ReferralValidationHolder(graph.retrofit().create(ReferralValidationApi::class.java)),
            LoginLocalDataSource { graph.loginPreferences() },
            onboardingRepository.get(),
        )
    }

    /** Subscription status and orders: the billing stand-in answers where the service would. */
    private val subscriptionStatusRepository = single {
        // One repository per component, read both by the podcast player's subscription check and
        // by the payment view model's order creation.
        transientSubscriptionStatusRepository(application, graph)
    }

    /**
     * A plain Provider: each get() makes a new HomeViewModel with new use-case objects, but the
     * repositories fetched at the top are the component's shared ones.
     */
    private val homeViewModel = Provider {
        val startup = startupRepository.get()
        val onboarding = onboardingRepository.get()
        val onBoard = onBoardRepository.get()
        val miraRix = miraRixRepository.get()
        // Arguments are positional. Many use cases receive the same startup, onboarding, onBoard
        // and MiraRix instances, so they all work on the same repository objects.
        HomeViewModel(
            application,
            startup,
            ResolveAdInfoUseCase(application, io),
            UpdateAdvertisingIdUseCase(startup, io),
            ApplicationHolder(application),
            BranchDeepLinkUseCase(startup, BranchSanMapper(), io, referralSessionInit.get(), homeScreenTelemetry.get()),
            BranchReferralUseCase(
                GetSessionCountUseCase(onboarding, io),
                startup,
                homeScreenTelemetry.get(),
                FetchReferralUseCase(referralDataSources.get(), io, deviceIdProvider.get()),
                io,
                referralSessionInit.get(),
            ),
            graph.provideUserConfigRepository(),
            FirstLaunchUseCase(onboarding, deviceIdProvider.get(), homeScreenTelemetry.get(), io),
            LoggedInStateUseCase(loginRepository.get(), io),
            LoginDataResetUseCase(LoginDataResetRepository(FeedSourceLastVisitedHolder(appCoreDatabase().lastVisitedSource())), io),
            ResolveNavigationUseCase(loginRepository.get(), io),
            homeScreenTelemetry.get(),
            DeferredDeeplinkTelemetry(),
            DarkModeUseCase(startup, io),
            OnboardLocalUseCase(onboarding, io),
            ScheduleStickyNotificationUseCase(GetSessionCountUseCase(onboarding, io), StickyNotificationScheduler(application), io),
            DataSubmissionUseCase(onboarding, io),
            FetchUseCase(RewardsBannerWorkRepository(graph.rewardPreferences()), io),
            ShouldShowOnBoardUseCase(onBoard, io),
            CheckTokenRegisteredUseCase(onBoard, io),
            DelayedBottomSheetUseCase(bottomSheetRepository.get(), io),
            BottomSheetExpiryCheckUseCase(bottomSheetRepository.get(), io),
            UserPrefSyncCheckUseCase(UserPreferenceSyncer(io, SharedPreferencesHolder(graph.userAccountPrefs())), io),
            IsCountryEligibleUseCase(onBoard, io),
            ObserveOnBoardUseCase(onBoard, io),
            MarkNotificationPermissionShownUseCase(onboarding, io),
            IsOnboardedUseCase(startup, io),
            DeviceIdentifierUseCase(startup, io),
            sessionProps.get(),
            MiraRixUseCases(
                FetchOnboardingVideo(miraRix, io),
                SaveMiraRix(miraRix, io),
                ResetMiraRixSessionCount(miraRix, io),
                SaveMiraRixShownTime(miraRix, io),
                GetMiraRixBottomBar(miraRix, io),
                UpdateMiraRixSessionCount(miraRix, io),
                ExpireMiraRix(miraRix, io),
            ),
            FirebasePerformanceInit(io),
            SaveAppRatingUseCase(
                AppRatingHolder(
                    RatingConfig(
                        provider.Provider { graph.appRatingPreferencesProvider.get() },
                        provider.Provider { graph.feedbackHandlerProvider.get() },
                        graph.getPreferenceReader(),
                        graph.getAppInfo(),
                    ),
                ),
                io,
            ),
        )
    }

    /**
     * Not memoized: each get() builds a new ExoPlayer and wraps it in a PlayerStateReporter, so
     * every PodcastPlayViewModel owns its own player.
     */
    private val podcastPlayViewModel = Provider {
        val player = ExoPlayer.Builder(application).build()
        PodcastPlayViewModel(
            application,
            PlayerStateReporter(player),
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(application)),
            EnsureVideoSubscriptionUseCase(subscriptionStatusRepository.get(), io),
            PodcastTelemetry(),
            GlideImageCache.getInstance(application),
        )
    }

    /**
     * The same SubscriptionTelemetry instance goes to both CreateOrderUseCase and
     * PaymentViewModel, so both report under the ScreenInfo built from SCREEN_NAME.
     */
    private val paymentViewModel = Provider {
        val telemetry = SubscriptionTelemetry(ScreenInfo("NA", SCREEN_NAME, null))
        PaymentViewModel(CreateOrderUseCase(subscriptionStatusRepository.get(), telemetry, io), telemetry)
    }

    /**
     * Memoized, so appCoreDatabase() always reaches the same DatabaseComponentImpl within this
     * component.
     */
    private val databaseComponent = single { DatabaseComponentImpl(NetworkModule(application), ArticleFetcher(13)) }

    /** The one AppCoreDatabase of the process (DatabaseComponentImpl keeps it). */
    private fun appCoreDatabase(): AppCoreDatabase = databaseComponent.get().database()

    /**
     * Fields are set on the activity passed here; the activity given at construction supplies only
     * the application. Calling inject again overwrites every field, but the memoized repositories
     * behind the new factory stay the same.
     */
    override fun inject(activity: MainActivity) {
        activity.tabConfig = MainActivityModule.provideTabConfig()
        activity.epaperConfig = MainActivityModule.provideEpaperConfig()
        activity.defaultImageLoader = MainActivityModule.provideImageCache(application)
        // Each call builds a new MainViewModelFactory around the same three providers.
        activity.viewModelFactory = viewModelFactory()
        activity.adsManager = AdsManager()
        activity.tabletUtils = TabletUtils()
        activity.inAppUpdater = AppUpdater(activity)
        // The update type and interval are read from remote config at injection time, so later
        // changes are not seen until inject runs again.
        activity.inAppUpdateConfig = MainActivityModule.providePromptConfig()
    }

    private fun viewModelFactory(): ViewModelProvider.Factory =
        MainViewModelFactory(homeViewModel, paymentViewModel, podcastPlayViewModel)

    /**
     * DoubleCheck wraps the lambda so that create runs once, on the first get(), even when callers
     * race; later calls return the stored instance.
     */
    private fun <T : Any> single(create: () -> T): Provider<T> =
        DoubleCheck.provider(dagger.internal.Provider { create() })

    companion object {
        /** The screen name MainActivity's own analytics (the payment flow it hosts) report. */
        const val SCREEN_NAME = "Home"

        // @JvmStatic lets Java call DaggerMainActivityComponent.factory(). The returned lambda
        // implements the fun interface and makes a new component on every create call.
        @JvmStatic
        fun factory(): MainActivityComponent.Factory =
            MainActivityComponent.Factory { coreComponent, activity -> DaggerMainActivityComponent(coreComponent, activity) }
    }
}
