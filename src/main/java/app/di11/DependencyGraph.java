/*
 * Holds the core graph's providers as public raw Provider fields and exposes typed accessors over
 * seventeen of them. Each getter calls get() on one field and casts the result to its return type.
 * The alias methods below delegate to those getters, so several names reach one provider; for
 * example, getAppInfo, iApp and coreConfig all reach sectionProvider through getSectionStore. A
 * field must be assigned before any accessor that reads it runs, because a null field makes that
 * accessor throw NullPointerException. Field and getter names do not follow the types they carry
 * (getSubscriptionRepository casts widgetProvider to ConsentManager), so trace a type through the
 * getter bodies, not by name.
 */
package app.di11;

import di.MapProviderFactory;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.auth4.PreferenceReader;
import app.base.AppInfo2;
import app.location.prefs.LocationPreferences;
import app.login3.LoginPreferences;
import app.network.OnboardingPreferences;
import app.prefs.listeners.UserAccountPrefs;
import app.state.FloatState;
import app.subscription.SubscriptionPrefs;
import app.prefs.listeners.ConfigPrefs;
import app.theme2.ThemePreferences;
import app.userconfig4.ConsentManager;
import ftue.FtueSessionProps;
import rewards2.RewardPreferences;

/**
 * Fulfils CoreComponent through the accessor methods below. The class keeps no state besides the
 * public fields, and none of them is final, so any caller may reassign one and change what later
 * accessor calls return.
 */
public final class DependencyGraph implements CoreComponent {
    /**
     * Read by getSubscriptionRepository, which casts its value to ConsentManager; no alias method
     * reaches it.
     */
    public Provider widgetProvider;
    public Provider appStateProvider;
    public Provider authProvider;
    public Provider bannerProvider;
    public Provider categoryProvider;
    public Provider cityPrefsProvider;
    public Provider consentFlowProvider;
    /**
     * Read by getRalmetoRepository as LoginPreferences, the provider behind loginPreferences,
     * getLoginPreferences and loginSharedPreference.
     */
    public Provider newsFeedProvider;
    public Provider consentProvider;
    public Provider countryProvider;
    public Provider databaseProvider;
    public Provider expireUiProvider;
    /**
     * Read by getNotificationRepository as RewardPreferences, and through it by rewardPreferences.
     */
    public Provider notificationProvider;
    public Provider featureFlagProvider;
    public Provider floatProvider;
    /**
     * Read by getNewsFeedRepository as LocationPreferences, which locationPreferences and
     * locationSharedPref both call.
     */
    public Provider ralmetoProvider;
    public Provider ftueFlowProvider;
    /**
     * Read by getUserPreferenceRepository as SubscriptionPrefs, the source for subscriptionPrefs,
     * getSubscriptionPrefs and subscriptionSharedPreferences.
     */
    public Provider userPreferenceProvider;
    /**
     * Read by getAdsRepository as FloatState, and through it by getFloatState.
     */
    public Provider adsProvider;
    public Provider ftueProvider;
    /**
     * Read by getUserSyncRepository as FtueSessionProps, which ftueSessionProps,
     * getFtueSessionProps and getSessionRepository also return.
     */
    public Provider subscriptionProvider;
    public Provider networkProvider;
    public Provider notificationCenterProvider;
    public Provider onboardingProvider;
    public Provider preferenceProvider;
    public MapProviderFactory mapProviderFactory;
    public Provider rewardPreferencesProvider;
    /**
     * Read by getCacheStore as UserAccountPrefs, behind userAccountPrefs, getUserAccountPrefs and
     * sharedPreference.
     */
    public Provider cacheProvider;
    public Provider rewardProvider;
    public Provider rewardsProvider;
    /**
     * Read only by analyticsSender, which casts it to app.tracking.AnalyticsSender.
     */
    public Provider trackingProvider;
    /**
     * Read by getAnalyticsTracker as OnboardingPreferences, behind the three onboarding alias
     * methods.
     */
    public Provider analyticsProvider;
    public Provider identityProviderFactory;
    /**
     * Read by getCityRepository as the Retrofit instance, which retrofit also returns.
     */
    public Provider cityProvider;
    public Provider settingsProvider;
    /**
     * Read by getWidgetStore as PreferenceReader; four alias methods route here:
     * getPreferenceReader, authUidProvider, authRepository and coreRepository.
     */
    public Provider pageProvider;
    public Provider dependencyProvider;
    public Provider sessionProvider;
    public Provider userProvider;
    public Provider storageProvider;
    public Provider moduleFactory;
    /**
     * Read by getSectionStore as AppInfo2, which getAppInfo, iApp and coreConfig all call.
     */
    public Provider sectionProvider;
    public Provider configProvider;
    public Provider httpClientProvider;
    public Provider repositoryProvider;
    public Provider eventProvider;
    public Provider daoFactoryHolder;
    public Provider clockProvider;
    public Provider sessionIdentityProviderFactory;
    public Provider serviceProvider;
    public Provider dispatcherProvider;

    // Providers read directly by the feature graphs; set when the graph is built (DaggerCoreComponent).
    public Provider appInfoProvider;
    /**
     * Read by configPrefs and cast to ConfigPrefs, with no getter in between.
     */
    public Provider configPrefsProvider;
    /**
     * Read by themePreferences and cast to ThemePreferences directly.
     */
    public Provider appThemeSharedPreferencesProvider;
    public Provider notificationCountStoreProvider;
    public Provider appRatingPreferencesProvider;
    public Provider adsAppSessionPropsProvider;
    public Provider appHttpLoggerProvider;
    public Provider networkSessionPropsProvider;
    public Provider newsFeedAppSessionTelemetryProvider;
    public Provider notificationBannerPromptSharedPreferencesProvider;
    public Provider notificationBannerPromptPrefsProvider;
    public Provider loggingConfigProvider;
    public Provider rateLimiterProvider;
    public Provider tabularChartWidgetAppSessionPropsProvider;
    public Provider chuckerInterceptorProvider;
    public Provider miraRixPrefsProvider;
    public Provider timestampProvider;
    public Provider adsStoreProvider;
    public Provider cacheStoreProvider;
    public Provider notificationStoreProvider;
    public Provider preferenceStoreProvider;
    public Provider authTokenProvider;
    public Provider userStoreProvider;
    public Provider analyticsStoreProvider;
    public Provider sessionStoreProvider;
    public Provider contextProvider;
    public Provider analyticsBridgeProvider;
    /**
     * Read by provideUserConfigRepository as app.userconfig4.UserConfigRepository.
     */
    public Provider userConfigRepositoryProvider;
    public Provider feedbackHandlerProvider;
    /** The app's one ads.AdParamsHolder: FetchAdCustomParamWorker writes the ad custom params into it. */
    public Provider adParamsHolderProvider;

    public final PreferenceReader getWidgetStore() {
        // get() on a raw Provider yields Object, so this cast is checked only at run time; a
        // provider yielding another type throws ClassCastException here.
        return (PreferenceReader) this.pageProvider.get();
    }

    public final AppInfo2 getSectionStore() {
        return (AppInfo2) this.sectionProvider.get();
    }

    public final LoginPreferences getRalmetoRepository() {
        return (LoginPreferences) this.newsFeedProvider.get();
    }

    public final OnboardingPreferences getAnalyticsTracker() {
        return (OnboardingPreferences) this.analyticsProvider.get();
    }

    public final Retrofit getCityRepository() {
        return (Retrofit) this.cityProvider.get();
    }

    public final UserAccountPrefs getCacheStore() {
        return (UserAccountPrefs) this.cacheProvider.get();
    }

    public final ConsentManager getSubscriptionRepository() {
        return (ConsentManager) this.widgetProvider.get();
    }

    public final FloatState getAdsRepository() {
        return (FloatState) this.adsProvider.get();
    }

    public final FtueSessionProps getUserSyncRepository() {
        return (FtueSessionProps) this.subscriptionProvider.get();
    }

    public final LocationPreferences getNewsFeedRepository() {
        return (LocationPreferences) this.ralmetoProvider.get();
    }

    public final RewardPreferences getNotificationRepository() {
        return (RewardPreferences) this.notificationProvider.get();
    }

    public final SubscriptionPrefs getUserPreferenceRepository() {
        return (SubscriptionPrefs) this.userPreferenceProvider.get();
    }

    // Provision methods under the names the feature graphs call; each reads the same provider as
    // the getter above that returns its type, so every name yields the one shared instance.

    public final AppInfo2 getAppInfo() {
        // The aliases add no caching of their own, so whether repeated calls return one object
        // depends only on what sectionProvider does.
        return getSectionStore();
    }

    public final AppInfo2 iApp() {
        return getSectionStore();
    }

    public final PreferenceReader getPreferenceReader() {
        return getWidgetStore();
    }

    public final PreferenceReader authUidProvider() {
        return getWidgetStore();
    }

    public final PreferenceReader authRepository() {
        return getWidgetStore();
    }

    public final LoginPreferences loginPreferences() {
        return getRalmetoRepository();
    }

    public final LoginPreferences getLoginPreferences() {
        return getRalmetoRepository();
    }

    public final LoginPreferences loginSharedPreference() {
        return getRalmetoRepository();
    }

    public final OnboardingPreferences onboardingPreferences() {
        return getAnalyticsTracker();
    }

    public final OnboardingPreferences getOnboardingPreferences() {
        return getAnalyticsTracker();
    }

    public final OnboardingPreferences onboardSharedPreference() {
        return getAnalyticsTracker();
    }

    public final Retrofit retrofit() {
        return getCityRepository();
    }

    public final UserAccountPrefs userAccountPrefs() {
        return getCacheStore();
    }

    public final UserAccountPrefs getUserAccountPrefs() {
        return getCacheStore();
    }

    public final UserAccountPrefs sharedPreference() {
        return getCacheStore();
    }

    public final FloatState getFloatState() {
        return getAdsRepository();
    }

    public final FtueSessionProps ftueSessionProps() {
        return getUserSyncRepository();
    }

    public final FtueSessionProps getFtueSessionProps() {
        return getUserSyncRepository();
    }

    public final FtueSessionProps getSessionRepository() {
        return getUserSyncRepository();
    }

    public final LocationPreferences locationPreferences() {
        return getNewsFeedRepository();
    }

    public final LocationPreferences locationSharedPref() {
        return getNewsFeedRepository();
    }

    public final RewardPreferences rewardPreferences() {
        return getNotificationRepository();
    }

    public final SubscriptionPrefs subscriptionPrefs() {
        return getUserPreferenceRepository();
    }

    public final SubscriptionPrefs getSubscriptionPrefs() {
        return getUserPreferenceRepository();
    }

    public final SubscriptionPrefs subscriptionSharedPreferences() {
        return getUserPreferenceRepository();
    }

    public final ThemePreferences themePreferences() {
        return (ThemePreferences) this.appThemeSharedPreferencesProvider.get();
    }

    public final ConfigPrefs configPrefs() {
        return (ConfigPrefs) this.configPrefsProvider.get();
    }

    /** The analytics sender the application handed to the graph (DaggerCoreComponent). */
    public final app.tracking.AnalyticsSender analyticsSender() {
        return (app.tracking.AnalyticsSender) this.trackingProvider.get();
    }

    public final app.analytics.bridge.AnalyticsBridge analyticsBridge() {
        return (app.analytics.bridge.AnalyticsBridge) this.analyticsBridgeProvider.get();
    }

    public final app.userconfig4.UserConfigRepository provideUserConfigRepository() {
        return (app.userconfig4.UserConfigRepository) this.userConfigRepositoryProvider.get();
    }

    public final PreferenceReader coreRepository() {
        // A fourth alias of getWidgetStore, so it returns whatever pageProvider yields.
        return getWidgetStore();
    }

    public final AppInfo2 coreConfig() {
        return getSectionStore();
    }
}
