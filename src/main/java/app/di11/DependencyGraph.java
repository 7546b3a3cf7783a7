package app.di11;

import di.MapProviderFactory;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.auth4.PreferenceReader;
import app.base.AppInfo2;
import app.inject.ServiceProvider;
import app.injection.DependencyProvider;
import app.location.prefs.LocationPreferences;
import app.login3.LoginPreferences;
import app.network.OnboardingPreferences;
import app.prefs.listeners.UserAccountPrefs;
import app.state.FloatState;
import app.subscription.SubscriptionPrefs;
import app.usersync.api.ModuleFactory;
import app.userconfig4.ConsentManager;
import device.identity.ProviderFactory;
import ftue.FtueSessionProps;
import rewards2.RewardPreferences;

/**
 * Holds one Provider per dependency. Each getter fetches from a provider and casts the result to a
 * fixed type.
 */
public final class DependencyGraph implements CoreComponent {
    public Provider widgetProvider;
    public Provider appStateProvider;
    public Provider authProvider;
    public Provider bannerProvider;
    public Provider categoryProvider;
    public Provider cityPrefsProvider;
    public Provider consentFlowProvider;
    public Provider newsFeedProvider;
    public Provider consentProvider;
    public Provider countryProvider;
    public Provider databaseProvider;
    public Provider expireUiProvider;
    public Provider notificationProvider;
    public Provider featureFlagProvider;
    public Provider floatProvider;
    public Provider ralmetoProvider;
    public Provider ftueFlowProvider;
    public Provider userPreferenceProvider;
    public Provider adsProvider;
    public Provider ftueProvider;
    public Provider subscriptionProvider;
    public Provider networkProvider;
    public Provider notificationCenterProvider;
    public Provider onboardingProvider;
    public Provider preferenceProvider;
    public MapProviderFactory mapProviderFactory;
    public Provider rewardPreferencesProvider;
    public Provider cacheProvider;
    public Provider rewardProvider;
    public Provider rewardsProvider;
    public Provider trackingProvider;
    public Provider analyticsProvider;
    public ProviderFactory identityProviderFactory;
    public ServiceProvider cityProvider;
    public Provider settingsProvider;
    public Provider pageProvider;
    public DependencyProvider dependencyProvider;
    public Provider sessionProvider;
    public Provider userProvider;
    public Provider storageProvider;
    public ModuleFactory moduleFactory;
    public Provider sectionProvider;
    public Provider configProvider;
    public Provider httpClientProvider;
    public Provider repositoryProvider;
    public Provider eventProvider;
    public DaoFactoryHolder daoFactoryHolder;
    public Provider clockProvider;
    public ProviderFactory sessionIdentityProviderFactory;
    public ServiceProvider serviceProvider;
    public Provider dispatcherProvider;

    /**
     * The getter names do not match what they return. For example, this one reads pageProvider and
     * returns a PreferenceReader. Go by the field and cast, not the name.
     */
    public final PreferenceReader getWidgetStore() {
        // Throws NullPointerException if the field was never assigned, and ClassCastException if
        // the provider yields another type.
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

    /**
     * Reads cityProvider, a ServiceProvider and not a Provider, then casts its result to Retrofit.
     */
    public final Retrofit getCityRepository() {
        return (Retrofit) this.cityProvider.get();
    }

    public final UserAccountPrefs getCacheStore() {
        return (UserAccountPrefs) this.cacheProvider.get();
    }

    /**
     * A ConsentManager is read from widgetProvider, so rewiring widgetProvider changes what this
     * returns.
     */
    public final ConsentManager getSubscriptionRepository() {
        return (ConsentManager) this.widgetProvider.get();
    }

    public final FloatState getAdsRepository() {
        return (FloatState) this.adsProvider.get();
    }

    /**
     * Reads subscriptionProvider but casts to FtueSessionProps. The subscription prefs come from
     * userPreferenceProvider instead.
     */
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
}
