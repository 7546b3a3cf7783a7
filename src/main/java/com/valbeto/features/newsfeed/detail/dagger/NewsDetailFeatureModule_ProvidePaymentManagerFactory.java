/*
 * Supplies a PaymentCheckout by calling the module's providePaymentManager each time get() runs,
 * with no other input. A null result is rejected rather than passed on.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import payment.checkout.PaymentCheckout;

public final class NewsDetailFeatureModule_ProvidePaymentManagerFactory implements Factory<PaymentCheckout> {
    private final NewsDetailFeatureModule module;

    public NewsDetailFeatureModule_ProvidePaymentManagerFactory(NewsDetailFeatureModule module) {
        this.module = module;
    }

    @Override
    public PaymentCheckout get() {
        // get() and the static method share one path and one null check.
        return providePaymentManager(module);
    }

    public static NewsDetailFeatureModule_ProvidePaymentManagerFactory create(
            NewsDetailFeatureModule module) {
        return new NewsDetailFeatureModule_ProvidePaymentManagerFactory(module);
    }

    public static PaymentCheckout providePaymentManager(NewsDetailFeatureModule instance) {
        PaymentCheckout manager = instance.providePaymentManager();
        // NullPointerException here means the module returned no PaymentCheckout.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
