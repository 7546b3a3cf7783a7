/*
 * Hands out one dependency from a CoreComponent, chosen by the id passed at construction. Every
 * branch casts the component to DependencyGraph, fetches the instance from a getter or from a
 * provider field, runs it through ProvisionChecks.checkNotNull and returns it. Many ids map to the
 * same source, so several ids act as aliases for one dependency, and ids outside 0 to 28 fall to
 * the default branch.
 */
package app.inject;

import app.auth4.PreferenceReader;

import app.base.AppInfo2;

import bridge.NetworkClient;

import checks.ProvisionChecks;

import app.di11.CoreComponent;

import app.di11.DependencyGraph;

import ftue.FtueSessionProps;

import app.login3.LoginPreferences;

import app.network.OnboardingPreferences;

import app.prefs.listeners.ConfigPrefs;

import app.prefs.listeners.UserAccountPrefs;

import providers.InstanceProvider;

import rewards2.RewardPreferences;

import session.SessionStore;

import app.state.FloatState;

import app.subscription.SubscriptionPrefs;

import app.pelnovio.MiraRixPrefs;

public final class ComponentProvider implements InstanceProvider {
    // Selects which dependency get() hands out.
    public final int id;
    public final CoreComponent component;

    /**
     * id is not range-checked; any int is accepted, and values outside 0 to 28 behave like id 2.
     */
    public ComponentProvider(CoreComponent coreComponent, int id) {
        this.id = id;
        this.component = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // The cast means a CoreComponent that is not a DependencyGraph throws
                // ClassCastException on the first get(), whatever the id.
                DependencyGraph graph = (DependencyGraph) this.component;
                // getCityRepository serves ids 0, 4, 5, 8, 14, 18, 23 and 28, so changing what one
                // of these ids returns means giving it its own case rather than editing the
                // getter.
                NetworkClient instance = graph.getCityRepository();
                // Every branch runs this same check before returning, so a null instance is
                // handled the same way for all ids.
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 1: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getAdsRepository is reached only through id 1.
                FloatState instance = graph.getAdsRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 2: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getUserSyncRepository serves ids 2, 6 and every id without a case, negatives
                // included.
                FtueSessionProps instance = graph.getUserSyncRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 3: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getUserPreferenceRepository serves ids 3 and 17.
                SubscriptionPrefs instance = graph.getUserPreferenceRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 4: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 0; see there for the full list of ids sharing it.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 5: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as ids 0 and 4.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 6: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 2.
                FtueSessionProps instance = graph.getUserSyncRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 7: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getAnalyticsTracker serves ids 7, 13, 22 and 27.
                OnboardingPreferences instance = graph.getAnalyticsTracker();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 8: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 0.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 9: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Ids 9, 10 and 19 read a provider field of the graph instead of a getter and cast
                // what get() returns; a provider yielding another type fails here with
                // ClassCastException.
                MiraRixPrefs instance = (MiraRixPrefs) graph.miraRixPrefsProvider.get();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 10: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Only id 10 reaches configPrefsProvider.
                ConfigPrefs instance = (ConfigPrefs) graph.configPrefsProvider.get();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 11: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getSectionStore serves ids 11, 20 and 25.
                AppInfo2 instance = graph.getSectionStore();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 12: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getRalmetoRepository serves ids 12, 21 and 26.
                LoginPreferences instance = graph.getRalmetoRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 13: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 7.
                OnboardingPreferences instance = graph.getAnalyticsTracker();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 14: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 0.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 15: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getCacheStore is reached only through id 15.
                UserAccountPrefs instance = graph.getCacheStore();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 16: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getNotificationRepository is reached only through id 16.
                RewardPreferences instance = graph.getNotificationRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 17: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 3.
                SubscriptionPrefs instance = graph.getUserPreferenceRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 18: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 0.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 19: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Only id 19 reaches sessionStoreProvider.
                SessionStore instance = (SessionStore) graph.sessionStoreProvider.get();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 20: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 11.
                AppInfo2 instance = graph.getSectionStore();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 21: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 12.
                LoginPreferences instance = graph.getRalmetoRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 22: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 7.
                OnboardingPreferences instance = graph.getAnalyticsTracker();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 23: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 0.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 24: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // getWidgetStore is reached only through id 24.
                PreferenceReader instance = graph.getWidgetStore();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 25: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as ids 11 and 20.
                AppInfo2 instance = graph.getSectionStore();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 26: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as ids 12 and 21.
                LoginPreferences instance = graph.getRalmetoRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 27: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as ids 7, 13 and 22.
                OnboardingPreferences instance = graph.getAnalyticsTracker();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            case 28: {
                DependencyGraph graph = (DependencyGraph) this.component;
                // Same source as id 0; this is the last id with its own case.
                NetworkClient instance = graph.getCityRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
            default: {
                // Reached for every id above 28 and below 0; returns the same source as ids 2 and
                // 6.
                DependencyGraph graph = (DependencyGraph) this.component;
                FtueSessionProps instance = graph.getUserSyncRepository();
                ProvisionChecks.checkNotNull(instance);
                return instance;
            }
        }
    }
}
