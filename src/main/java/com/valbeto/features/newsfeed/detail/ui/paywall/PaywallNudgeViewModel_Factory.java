/*
 * Dagger factory that builds a new PaywallNudgeViewModel on each get call, first pulling a
 * SubscriptionTelemetry from its provider. newInstance does the construction itself, so it can be
 * called without a provider.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.subscription7.SubscriptionTelemetry;

public final class PaywallNudgeViewModel_Factory implements Factory<PaywallNudgeViewModel> {
    private final Provider subscriptionTelemetryProvider;

    public PaywallNudgeViewModel_Factory(Provider provider) {
        this.subscriptionTelemetryProvider = provider;
    }

    public static PaywallNudgeViewModel_Factory create(Provider provider) {
        return new PaywallNudgeViewModel_Factory(provider);
    }

    public static PaywallNudgeViewModel newInstance(SubscriptionTelemetry subscriptionTelemetry) {
        return new PaywallNudgeViewModel(subscriptionTelemetry);
    }

    @Override
    public PaywallNudgeViewModel get() {
        // Fetches the telemetry at call time, not when the factory is created, so the provider's
        // own scoping decides whether view models share one instance.
        return newInstance((SubscriptionTelemetry) this.subscriptionTelemetryProvider.get());
    }
}
