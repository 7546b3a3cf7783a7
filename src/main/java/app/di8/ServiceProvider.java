/*
 * Hands out one dependency per switchId by calling a getter on the component, which is cast to
 * DependencyGraph on each call. A component of another type makes get() throw ClassCastException.
 * Every branch passes its result through Preconditions.checkNotNullFromComponent, so a null from
 * the graph surfaces as a NullPointerException here rather than at the injection site. Nothing is
 * cached: each get() asks the graph again, and several ids lead to the same getter.
 */
package app.di8;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import app.analytics.bridge.BridgeClient;

import app.base.AppInfo2;

import app.di11.CoreComponent;

import app.di11.DependencyGraph;

import app.login3.LoginPreferences;

import app.network.OnboardingPreferences;

import app.subscription.SubscriptionPrefs;

import app.state.FloatState;

import app.model3.FtueSessionProps;

import app.rating.AppRatingPreferences;

import app.auth4.PreferenceReader;

/**
 * Implements Dagger's internal Provider, so graph code calls get() whenever it needs the
 * dependency bound to this id.
 */
public final class ServiceProvider implements Provider {

    /**
     * Chosen once at construction and fixed; it alone decides which getter get() calls.
     */
    public final int switchId;
    /**
     * Typed as CoreComponent but used only after a cast to DependencyGraph, so it must be a
     * DependencyGraph instance for every id.
     */
    public final CoreComponent component;

    public ServiceProvider(CoreComponent component, int switchId) {
        this.switchId = switchId;
        this.component = component;
    }

    @Override
    public final Object get() {
        // Ids map to types as follows: LoginPreferences for 0, 4, 17, 23 and the default;
        // OnboardingPreferences for 1, 2, 5, 18; BridgeClient for 3, 6, 7, 8, 10, 13, 19, 20, 24;
        // FloatState for 9, 11, 16, 25; PreferenceReader for 12, 22, 28; FtueSessionProps for 21,
        // 27; AppInfo2 for 14; SubscriptionPrefs for 15; AppRatingPreferences for 26.
        switch (this.switchId) {
            case 0:
                {
                    LoginPreferences loginPreferences = ((DependencyGraph) this.component).getLoginPreferences();
                    // Throws NullPointerException when the graph returns null, so callers of get()
                    // never receive null from any branch.
                    Preconditions.checkNotNullFromComponent(loginPreferences);
                    return loginPreferences;
                }
            // This branch and the branches for ids 2, 5 and 18 are independent copies. Changing
            // the type served for one id means editing only that case.
            case 1:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) this.component).getOnboardingPreferences();
                    Preconditions.checkNotNullFromComponent(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 2:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) this.component).getOnboardingPreferences();
                    Preconditions.checkNotNullFromComponent(onboardingPreferences);
                    return onboardingPreferences;
                }
            // BridgeClient has the most ids, nine in all, and each of them repeats the same getter
            // and null check.
            case 3:
                {
                    // The cast to DependencyGraph is repeated in each branch because the field
                    // keeps its declared CoreComponent type.
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 4:
                {
                    LoginPreferences loginPreferences = ((DependencyGraph) this.component).getLoginPreferences();
                    Preconditions.checkNotNullFromComponent(loginPreferences);
                    return loginPreferences;
                }
            case 5:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) this.component).getOnboardingPreferences();
                    Preconditions.checkNotNullFromComponent(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 6:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 7:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 8:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 9:
                {
                    // Ids 9, 11, 16 and 25 share this getter. The check runs before the return, so
                    // a null FloatState throws for each of them.
                    FloatState floatState = ((DependencyGraph) this.component).getFloatState();
                    Preconditions.checkNotNullFromComponent(floatState);
                    return floatState;
                }
            case 10:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 11:
                {
                    FloatState floatState = ((DependencyGraph) this.component).getFloatState();
                    Preconditions.checkNotNullFromComponent(floatState);
                    return floatState;
                }
            case 12:
                {
                    // PreferenceReader is served for ids 12, 22 and 28 through this same getter.
                    PreferenceReader preferenceReader = ((DependencyGraph) this.component).getPreferenceReader();
                    Preconditions.checkNotNullFromComponent(preferenceReader);
                    return preferenceReader;
                }
            case 13:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 14:
                {
                    // Id 14 is the only id that returns AppInfo2.
                    AppInfo2 appInfo = ((DependencyGraph) this.component).getAppInfo();
                    Preconditions.checkNotNullFromComponent(appInfo);
                    return appInfo;
                }
            case 15:
                {
                    // Id 15 is the only id that returns SubscriptionPrefs.
                    SubscriptionPrefs subscriptionPrefs = ((DependencyGraph) this.component).getSubscriptionPrefs();
                    Preconditions.checkNotNullFromComponent(subscriptionPrefs);
                    return subscriptionPrefs;
                }
            case 16:
                {
                    FloatState floatState = ((DependencyGraph) this.component).getFloatState();
                    Preconditions.checkNotNullFromComponent(floatState);
                    return floatState;
                }
            case 17:
                {
                    // Ids 17 and 23 repeat the LoginPreferences branch used by ids 0 and 4.
                    LoginPreferences loginPreferences = ((DependencyGraph) this.component).getLoginPreferences();
                    Preconditions.checkNotNullFromComponent(loginPreferences);
                    return loginPreferences;
                }
            case 18:
                {
                    OnboardingPreferences onboardingPreferences = ((DependencyGraph) this.component).getOnboardingPreferences();
                    Preconditions.checkNotNullFromComponent(onboardingPreferences);
                    return onboardingPreferences;
                }
            case 19:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 20:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 21:
                {
                    // FtueSessionProps is returned for ids 21 and 27.
                    FtueSessionProps ftueSessionProps = ((DependencyGraph) this.component).getFtueSessionProps();
                    Preconditions.checkNotNullFromComponent(ftueSessionProps);
                    return ftueSessionProps;
                }
            case 22:
                {
                    PreferenceReader preferenceReader = ((DependencyGraph) this.component).getPreferenceReader();
                    Preconditions.checkNotNullFromComponent(preferenceReader);
                    return preferenceReader;
                }
            case 23:
                {
                    LoginPreferences loginPreferences = ((DependencyGraph) this.component).getLoginPreferences();
                    Preconditions.checkNotNullFromComponent(loginPreferences);
                    return loginPreferences;
                }
            case 24:
                {
                    BridgeClient bridgeClient = ((DependencyGraph) this.component).getBridgeClient();
                    Preconditions.checkNotNullFromComponent(bridgeClient);
                    return bridgeClient;
                }
            case 25:
                {
                    FloatState floatState = ((DependencyGraph) this.component).getFloatState();
                    Preconditions.checkNotNullFromComponent(floatState);
                    return floatState;
                }
            case 26:
                {
                    // Unlike every other branch, id 26 reads a provider field of the graph and
                    // calls its get(), then casts the returned Object to AppRatingPreferences. A
                    // provider that yields another type throws ClassCastException here.
                    AppRatingPreferences appRatingPreferences =
                            (AppRatingPreferences) ((DependencyGraph) this.component).appRatingPreferencesProvider.get();
                    // The null check still applies even though the value comes from a provider
                    // rather than a getter.
                    Preconditions.checkNotNullFromComponent(appRatingPreferences);
                    return appRatingPreferences;
                }
            case 27:
                {
                    FtueSessionProps ftueSessionProps = ((DependencyGraph) this.component).getFtueSessionProps();
                    Preconditions.checkNotNullFromComponent(ftueSessionProps);
                    return ftueSessionProps;
                }
            case 28:
                {
                    PreferenceReader preferenceReader = ((DependencyGraph) this.component).getPreferenceReader();
                    Preconditions.checkNotNullFromComponent(preferenceReader);
                    return preferenceReader;
                }
            default:
                {
                    // Reached for every id outside 0 to 28, for example 29 or -1, and returns
                    // LoginPreferences instead of throwing.
                    LoginPreferences loginPreferences = ((DependencyGraph) this.component).getLoginPreferences();
                    Preconditions.checkNotNullFromComponent(loginPreferences);
                    return loginPreferences;
                }
        }
    }
}
