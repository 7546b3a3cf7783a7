/*
 * Resolves one dependency from a CoreComponent on each call to get, choosing which one by the
 * integer kind fixed at construction. The owner is cast to DependencyGraph on every call, so the
 * component passed in must really be a DependencyGraph, or get throws ClassCastException. Most
 * kinds call a getter on the graph, while kinds 4, 5, 15, 22 and 25 read a provider field on the
 * graph and cast its value. Many kinds share a getter; for example, kinds 1, 3, 10, 11, 13, 19, 21
 * and 28 all return the city repository. Every result is null-checked before it is returned.
 */
package app.di;

import dagger.internal.Provider;

import app.di11.CoreComponent;

import app.di11.DependencyGraph;

import app.logging.AppHttpLogger;

import inspector.ChuckerInterceptor;

import app.pelnovio.MiraRixPrefs;

import app.model2.Timestamp;

import app.notifications2.NotificationBannerPromptPrefs;

import dagger.internal.Preconditions;

public final class ModuleSupplier implements Provider {
    /**
     * Selects the dependency: values 0–28 have their own branch, and any other value falls to the
     * analytics tracker.
     */
    public final int kind;
    /**
     * Typed as CoreComponent but used only through casts to DependencyGraph.
     */
    public final CoreComponent owner;

    public ModuleSupplier(CoreComponent coreComponent, int i) {
        this.kind = i;
        this.owner = coreComponent;
    }

    @Override
    public final Object get() {
        // Holds whatever the chosen branch resolved, whatever the variable's name suggests, so
        // that every branch that breaks shares the null check at the end.
        Object onboardingPreferences;
        switch (this.kind) {
            case 0:
                onboardingPreferences = ((DependencyGraph) this.owner).getRalmetoRepository();
                break;
            case 1:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 2:
                onboardingPreferences = ((DependencyGraph) this.owner).getUserPreferenceRepository();
                break;
            case 3:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 4:
                // Kind 4 returns directly after its own null check instead of breaking, which
                // gives the same result as the shared path.
                AppHttpLogger appHttpLogger = (AppHttpLogger) ((DependencyGraph) this.owner).appHttpLoggerProvider.get();
                Preconditions.checkNotNullFromComponent(appHttpLogger);
                return appHttpLogger;
            case 5:
                // The cast checks the provider's value type, so a provider that yields another
                // type makes get throw ClassCastException here.
                onboardingPreferences = (ChuckerInterceptor) ((DependencyGraph) this.owner).chuckerInterceptorProvider.get();
                break;
            case 6:
                onboardingPreferences = ((DependencyGraph) this.owner).getUserPreferenceRepository();
                break;
            case 7:
                onboardingPreferences = ((DependencyGraph) this.owner).getAdsRepository();
                break;
            case 8:
                onboardingPreferences = ((DependencyGraph) this.owner).getRalmetoRepository();
                break;
            case 9:
                onboardingPreferences = ((DependencyGraph) this.owner).getAnalyticsTracker();
                break;
            case 10:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 11:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 12:
                onboardingPreferences = ((DependencyGraph) this.owner).getAnalyticsTracker();
                break;
            case 13:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 14:
                onboardingPreferences = ((DependencyGraph) this.owner).getSubscriptionRepository();
                break;
            case 15:
                // Like kinds 5, 22 and 25, this reads a provider held on the graph rather than
                // calling a graph getter.
                onboardingPreferences = (MiraRixPrefs) ((DependencyGraph) this.owner).miraRixPrefsProvider.get();
                break;
            case 16:
                onboardingPreferences = ((DependencyGraph) this.owner).getNewsFeedRepository();
                break;
            case 17:
                onboardingPreferences = ((DependencyGraph) this.owner).getAnalyticsTracker();
                break;
            case 18:
                onboardingPreferences = ((DependencyGraph) this.owner).getRalmetoRepository();
                break;
            case 19:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 20:
                onboardingPreferences = ((DependencyGraph) this.owner).getUserPreferenceRepository();
                break;
            case 21:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            case 22:
                onboardingPreferences = (Timestamp) ((DependencyGraph) this.owner).timestampProvider.get();
                break;
            case 23:
                onboardingPreferences = ((DependencyGraph) this.owner).getUserSyncRepository();
                break;
            case 24:
                onboardingPreferences = ((DependencyGraph) this.owner).getUserPreferenceRepository();
                break;
            case 25:
                onboardingPreferences = (NotificationBannerPromptPrefs) ((DependencyGraph) this.owner).notificationBannerPromptPrefsProvider.get();
                break;
            case 26:
                onboardingPreferences = ((DependencyGraph) this.owner).getAnalyticsTracker();
                break;
            case 27:
                onboardingPreferences = ((DependencyGraph) this.owner).getAnalyticsTracker();
                break;
            case 28:
                onboardingPreferences = ((DependencyGraph) this.owner).getCityRepository();
                break;
            // Kinds outside 0–28 resolve the analytics tracker, the same as kinds 9, 12, 17, 26
            // and 27.
            default:
                onboardingPreferences = ((DependencyGraph) this.owner).getAnalyticsTracker();
                break;
        }
        // Throws NullPointerException if the graph or provider yielded null, so callers never
        // receive null from this supplier.
        Preconditions.checkNotNullFromComponent(onboardingPreferences);
        return onboardingPreferences;
    }
}
