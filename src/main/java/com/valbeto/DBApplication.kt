/*
 * Application class that builds the Dagger graph, gives WorkManager its configuration and, at
 * process start, sets up theming, analytics, install attribution, image loading and feature flags.
 * applicationInjector creates the modules and assigns coreComponent, which appComponent reads back
 * as a DependencyGraph, so every appComponent call in onCreate depends on that assignment having
 * happened. onCreate is one ordered sequence: flags are installed before they are resolved,
 * TrackingManager is initialized before its performance tracker is used, and the time captured
 * near the top is handed to that tracker. The user id from getAuthUid feeds tracking, attribution
 * identity and the identity updater alike.
 */
package com.valbeto

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import appconfig.AppConfigHost
import appmodule.ApplicationModule
import articles.ArticleFetcher
import app.base.DaggerApplication
import app.branch.BranchSdk
import com.valbeto.libraries.featureflags.providers.RemoteFeatureFlagProvider
import com.facebook.FacebookSdk
import component.DaggerCoreComponent
import app.config.keys.RemoteConfigKeys
import app.context.ContextModule
import core.BuildVariant
import app.glide.MapWorkerFactory
import app.registry3.DeepLinks
import app.device.LayoutMarker
import app.features2.FeatureResolver as FeatureFlags
import app.remoteconfig.BhaskarAnalyticsEnabledKey
import app.remoteconfig.DisabledTrackingDestinationsKey.disabledTrackingDestinations as DisabledTrackingDestinationsKey
import host.ComponentHost
import host.InjectorHost
import identity.UserIdentityUpdater
import imageconfig.ImageSizeValueProvider
import imageloader.ImageLoaderBuilder
import app.image2.ImageSizes
import app.di12.ApplicationInjector
import app.di11.DependencyGraph
import io.branch.referral.Branch
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.analytics4.MigrationCoordinator
import app.analytics4.MixpanelConfig
import network.NetworkModule
import app.notification2.NotificationSettingsTracker
import com.clevertap.android.sdk.ActivityLifecycleCallback
import startup.StartupCheckpoint
import preferences.PreferencesModule
import app.userconfig.sync.UserConfigRepository
import app.features2.FeatureResolver as ConfigResolver
import app.tracking.AnalyticsTracker
import network.NetworkModule as StorageModule
import app.tracking.AnalyticsConfig
import app.tracking.TrackingManager
import app.core.UrlUtils
import javax.inject.Inject
import com.valbeto.provider.IEnvironmentProvider
import app.analytics4.MixpanelInitializer
import app.notification2.NotificationInitializer
import app.database.provider.FeatureFlagInstaller

class DBApplication :
    DaggerApplication(),
    LayoutMarker,
    AppConfigHost,
    ComponentHost,
    Configuration.Provider,
    IEnvironmentProvider,
    InjectorHost {

    /**
     * The workerFactory variable is of type MapWorkerFactory, the WorkerFactory handed to WorkManager.
     */
    @Inject
    lateinit var workerFactory: MapWorkerFactory

    /**
     * Read by FeatureFlagInstaller in onCreate, so injection must be done by then or the lateinit
     * access throws.
     */
    @Inject
    lateinit var configLocalDataSource: UserConfigRepository

    /**
     * Fixed at PROD, so isTestMode in onCreate is always false and Branch test mode is never
     * enabled.
     */
    private val buildVariant = BuildVariant.PROD

    override val environment get() = buildVariant

    /**
     * Only valid after applicationInjector has assigned coreComponent; the cast throws if that
     * component is not a DependencyGraph.
     */
    private val appComponent: DependencyGraph
        get() = coreComponent as DependencyGraph

    override fun applicationInjector(): ApplicationInjector {
        val contextModule = ContextModule(this, Dispatchers.IO)
        val networkModule = NetworkModule(this)
        val applicationModule = ApplicationModule(
            this,
            StorageModule(this),
            20,
            ContextModule(this, Dispatchers.IO),
        )
        val preferencesModule = PreferencesModule()
        val articleFetcher = ArticleFetcher(20)
        val analyticsSender = AnalyticsTracker()
        coreComponent = DaggerCoreComponent(
            this,
            preferencesModule,
            networkModule,
            applicationModule,
            articleFetcher,
            analyticsSender,
        )
        // The returned injector gets its own ArticleFetcher(24), separate from the
        // ArticleFetcher(20) given to the core component.
        return ApplicationInjector(appComponent, ArticleFetcher(24))
    }

    val termsAndConditionsUrl: String
        get() = UrlUtils.buildSiteUrl("/__widgets__/terms-and-conditions")

    /**
     * Builds a new Configuration on every read and reads workerFactory each time, so it needs
     * injection to be complete.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Registration happens before super.onCreate, so the lifecycle callbacks are in place
        // before anything the superclass runs; the lock is the class object itself.
        synchronized(ActivityLifecycleCallback::class.java) {
            ActivityLifecycleCallback.register(this)
        }
        super.onCreate()

        // Capture startup time for the app startup checkpoint
        val startupTimeMillis = System.currentTimeMillis()

        // Runs before the first FeatureFlags.resolve call below.
        FeatureFlagInstaller(this, configLocalDataSource).attach(this)

        // Package name used for deep links.
        DeepLinks.packageName = packageName

        // Apply the stored theme choice (2 = dark, 3 = light, otherwise follow the system).
        val themeMode = appComponent.themePreferences().darkMode
        AppCompatDelegate.setDefaultNightMode(
            when (themeMode) {
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                3 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            },
        )

        val onboardingCompleted = appComponent.onboardingPreferences().onBoardingDone

        val authUid = getAuthUid()

        // Splitting does not trim or deduplicate beyond the set: "a,b,a" gives {"a", "b"}, while
        // "a, b" gives {"a", " b"}.
        val disabledTrackingDestinations =
            (FeatureFlags.resolve(DisabledTrackingDestinationsKey) as String).split(",").toSet()

        // Initialize TrackingManager
        TrackingManager.init(
            context = this,
            userId = authUid,
            sender = appComponent.analyticsSender(),
            config = AnalyticsConfig(),
            disabledTrackingDestinations = disabledTrackingDestinations,
        )

        // Set app startup timestamp on the performance tracker.
        TrackingManager.analyticsManager.performanceTracker?.setAppStartupTimestamp(startupTimeMillis)

        // The flag must resolve to a Boolean, otherwise the cast throws.
        TrackingManager.setAnalyticsProviderEnabled(FeatureFlags.resolve(BhaskarAnalyticsEnabledKey) as Boolean)

        // Provide ImageSizes with its value provider; it may only be set once.
        val imageSizeValueProvider = ImageSizeValueProvider()
        // check throws IllegalStateException if a provider is already set, for example if onCreate
        // runs twice in one process.
        check(ImageSizes.provider == null) { "ImageSizeValueProvider is already initialized" }
        ImageSizes.provider = imageSizeValueProvider

        // Initialize Facebook SDK
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        var isXiaomiPreinstall = false
        val appPackageName = packageName
        // Reflective lookup of a vendor system class; on devices without it, or on any other
        // failure, the exception is logged and isXiaomiPreinstall stays false.
        try {
            val Metadata = Class.forName("miui.os.MiuiInit")
            val method = Metadata.getMethod("isPreinstalledPAIPackage", String::class.java)
            isXiaomiPreinstall = method.invoke(null, appPackageName) as Boolean
        } catch (e: Exception) {
            Log.e("DB_PREINSTALL", " isPreinstalledPAIPackage failed : $e")
        }

        // When the lookup is false both strings are empty, so the isBlank checks below fail and no
        // preinstall values reach Branch.
        val preinstallCampaignInternal = if (isXiaomiPreinstall) "xiaomipai_preinstall_campaign" else ""
        val preinstallPartnerInternal = if (isXiaomiPreinstall) "a_xiaomipai" else ""

        val isTestMode = buildVariant == BuildVariant.DEV
        val onBoardingSharedPreferences = appComponent.onboardingPreferences()
        val branchKey = "key_live_BRANCH_KEY_PLACEHOLDER"
        BranchSdk.branchKey = branchKey
        if (isTestMode) {
            Branch.enableTestMode()
        }
        val branch = Branch.getAutoInstance(this, branchKey)
        // Preinstall attribution is reported only once and only for users who have not finished onboarding.
        if (!onboardingCompleted &&
            !preinstallCampaignInternal.isBlank() &&
            !preinstallPartnerInternal.isBlank() &&
            !onBoardingSharedPreferences.isPreInstallAttributeSet
        ) {
            branch.setPreinstallCampaign(preinstallCampaignInternal)
            branch.setPreinstallPartner(preinstallPartnerInternal)
        }
        // Set to true even when nothing was reported, so only the first launch ever gets a chance
        // at preinstall attribution.
        onBoardingSharedPreferences.isPreInstallAttributeSet = true
        // A null id, whether signed out or from a failed lookup, leaves the Branch identity unset.
        if (authUid != null) {
            branch.setIdentity(authUid)
        }

        UserIdentityUpdater(19).update(authUid)

        MixpanelInitializer().initialize(this, MixpanelConfig())

        NotificationInitializer().initialize(this)

        // The remote value must be a Number; toLong accepts an Int or Double alike, truncating a
        // Double.
        ImageLoaderBuilder.initialize(
            this,
            (ConfigResolver.resolve(RemoteConfigKeys.IMAGE_LOADER_CONFIG) as Number).toLong(),
        )

        // Refresh every remote feature flag provider.
        FeatureFlags.resolvers
            .filter { it is RemoteFeatureFlagProvider }
            .forEach { (it as RemoteFeatureFlagProvider).refresh() }

        // Log app create checkpoint at end of onCreate
        TrackingManager.analyticsManager.performanceTracker
            ?.logStartupCheckpoint(StartupCheckpoint.APP_ONCREATE_END)
    }

    /**
     * Any exception from the auth repository is logged and turned into null so onCreate continues;
     * the result is logged either way.
     */
    private fun getAuthUid(): String? {
        val authUid = try {
            appComponent.authRepository().label
        } catch (e: Exception) {
            Logger.v("getAuthUid :  $e")
            null
        }
        Logger.v("getAuthUid :: $authUid")
        return authUid
    }
}
