/*
 * One Provider class serves many dependencies: the integer switchId chosen at construction
 * selects, on every get(), which object to fetch from the shared dependency graph. Each branch
 * casts the CoreComponent to DependencyGraph and obtains the object either from one of the graph's
 * provider fields or from a graph method. It passes the object through
 * Preconditions.checkNotNullFromProvides and returns it. Ids 0 to 25 have their own branch, and
 * any other id falls to the default branch, which returns LocationPreferences. Several ids resolve
 * to the same type, so instances differ only by the id they were built with.
 */
package app.di13;

import app.analytics.bridge.AnalyticsBridge;
import app.base.AppInfo2;
import app.di11.CoreComponent;
import app.di11.DependencyGraph;
import app.location.prefs.LocationPreferences;
import app.login3.LoginPreferences;
import app.network.OnboardingPreferences;
import app.prefs.listeners.ConfigPrefs;
import app.prefs.listeners.UserAccountPrefs;
import app.subscription.SubscriptionPrefs;
import app.theme2.ThemePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import notificationcenter.NotificationCountStore;
import rewards2.RewardPreferences;

/**
 * Instances are immutable; get() may be called any number of times and each call asks the graph
 * again, so whether the same instance comes back depends on the graph.
 */
public final class SwitchingProvider implements Provider {
    public final CoreComponent dependencies;
    public final int switchId;

    /**
     * switchId is not range-checked: values outside 0 to 25, negatives included, are accepted and
     * later served by the default branch.
     */
    public SwitchingProvider(CoreComponent dependencies, int switchId) {
        this.switchId = switchId;
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        // Example: switchId 13 lands on case 13 and returns themePreferences() from the graph;
        // switchId 99 lands on default and returns locationPreferences().
        switch (switchId) {
            case 0:
                {
                    // Case 0 reads the graph's appInfoProvider field and casts its result to
                    // AppInfo2; a value of another type throws ClassCastException. The cast of
                    // dependencies also throws if the component is not a DependencyGraph.
                    AppInfo2 appInfo = (AppInfo2) ((DependencyGraph) dependencies).appInfoProvider.get();
                    // checkNotNullFromProvides throws NullPointerException on a null value, so a
                    // caller of get() never receives null.
                    Preconditions.checkNotNullFromProvides(appInfo);
                    return appInfo;
                }
            case 1:
                {
                    // Ids 1, 5, 7, 11, 14, 16, 21 and 25 all return onboardingPreferences().
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 2:
                {
                    // Ids 2, 10, 19 and 24 return locationPreferences(), as does the default
                    // branch.
                    LocationPreferences locationPreferences = ((DependencyGraph) dependencies).locationPreferences();
                    Preconditions.checkNotNullFromProvides(locationPreferences);
                    return locationPreferences;
                }
            case 3:
                {
                    // Ids 3, 6 and 22 return loginPreferences().
                    LoginPreferences loginPreferences = ((DependencyGraph) dependencies).loginPreferences();
                    Preconditions.checkNotNullFromProvides(loginPreferences);
                    return loginPreferences;
                }
            case 4:
                {
                    // Ids 4 and 20 both return subscriptionPrefs().
                    SubscriptionPrefs subscriptionPrefs = ((DependencyGraph) dependencies).subscriptionPrefs();
                    Preconditions.checkNotNullFromProvides(subscriptionPrefs);
                    return subscriptionPrefs;
                }
            case 5:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 6:
                {
                    LoginPreferences loginPreferences = ((DependencyGraph) dependencies).loginPreferences();
                    Preconditions.checkNotNullFromProvides(loginPreferences);
                    return loginPreferences;
                }
            case 7:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 8:
                {
                    // Ids 8, 13 and 15 return themePreferences().
                    ThemePreferences themePreferences = ((DependencyGraph) dependencies).themePreferences();
                    Preconditions.checkNotNullFromProvides(themePreferences);
                    return themePreferences;
                }
            case 9:
                {
                    // Case 9, like cases 0 and 17, goes through a provider field on the graph
                    // instead of a method, and casts the result to ConfigPrefs.
                    ConfigPrefs configPrefs = (ConfigPrefs) ((DependencyGraph) dependencies).configPrefsProvider.get();
                    Preconditions.checkNotNullFromProvides(configPrefs);
                    return configPrefs;
                }
            case 10:
                {
                    LocationPreferences locationPreferences = ((DependencyGraph) dependencies).locationPreferences();
                    Preconditions.checkNotNullFromProvides(locationPreferences);
                    return locationPreferences;
                }
            case 11:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 12:
                {
                    // Id 12 is the only branch for UserAccountPrefs.
                    UserAccountPrefs userAccountPrefs = ((DependencyGraph) dependencies).userAccountPrefs();
                    Preconditions.checkNotNullFromProvides(userAccountPrefs);
                    return userAccountPrefs;
                }
            case 13:
                {
                    ThemePreferences themePreferences = ((DependencyGraph) dependencies).themePreferences();
                    Preconditions.checkNotNullFromProvides(themePreferences);
                    return themePreferences;
                }
            case 14:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 15:
                {
                    ThemePreferences themePreferences = ((DependencyGraph) dependencies).themePreferences();
                    Preconditions.checkNotNullFromProvides(themePreferences);
                    return themePreferences;
                }
            case 16:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 17:
                {
                    // Case 17 reads notificationCountStoreProvider and casts the result to
                    // NotificationCountStore.
                    NotificationCountStore notificationCountStore = (NotificationCountStore) ((DependencyGraph) dependencies).notificationCountStoreProvider.get();
                    Preconditions.checkNotNullFromProvides(notificationCountStore);
                    return notificationCountStore;
                }
            case 18:
                {
                    // Id 18 is the only branch for RewardPreferences.
                    RewardPreferences rewardPreferences = ((DependencyGraph) dependencies).rewardPreferences();
                    Preconditions.checkNotNullFromProvides(rewardPreferences);
                    return rewardPreferences;
                }
            case 19:
                {
                    LocationPreferences locationPreferences = ((DependencyGraph) dependencies).locationPreferences();
                    Preconditions.checkNotNullFromProvides(locationPreferences);
                    return locationPreferences;
                }
            case 20:
                {
                    SubscriptionPrefs subscriptionPrefs = ((DependencyGraph) dependencies).subscriptionPrefs();
                    Preconditions.checkNotNullFromProvides(subscriptionPrefs);
                    return subscriptionPrefs;
                }
            case 21:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 22:
                {
                    LoginPreferences loginPreferences = ((DependencyGraph) dependencies).loginPreferences();
                    Preconditions.checkNotNullFromProvides(loginPreferences);
                    return loginPreferences;
                }
            case 23:
                {
                    // Id 23 is the only branch for AnalyticsBridge.
                    AnalyticsBridge analyticsBridge = ((DependencyGraph) dependencies).analyticsBridge();
                    Preconditions.checkNotNullFromProvides(analyticsBridge);
                    return analyticsBridge;
                }
            case 24:
                {
                    LocationPreferences locationPreferences = ((DependencyGraph) dependencies).locationPreferences();
                    Preconditions.checkNotNullFromProvides(locationPreferences);
                    return locationPreferences;
                }
            case 25:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) dependencies).onboardingPreferences();
                    Preconditions.checkNotNullFromProvides(onboardingPreferences);
                    return onboardingPreferences;
                }
            default:
                {
                    // Every id not listed above, such as -1 or 26, ends here. A new dependency
                    // needs its own case placed before this default, or its id silently yields
                    // LocationPreferences.
                    LocationPreferences locationPreferences = ((DependencyGraph) dependencies).locationPreferences();
                    Preconditions.checkNotNullFromProvides(locationPreferences);
                    return locationPreferences;
                }
        }
    }
}
