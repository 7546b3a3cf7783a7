/*
 * Supplies a SubscriptionService on demand. get() takes a Retrofit instance from the held provider
 * and hands it to the module's provideSubscriptionService through the static method, which rejects
 * a null result.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.subscription3.SubscriptionService;

import dagger.internal.Preconditions;

public final class NewsDetailFeatureModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider; its value is cast to Retrofit in get(), so any other type throws
     * ClassCastException.
     */
    private final Provider retrofitProvider;

    public NewsDetailFeatureModule_ProvideSubscriptionServiceFactory(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SubscriptionService get() {
        // Each call asks the provider and the module again; this class holds no earlier service.
        return provideSubscriptionService(module, (Retrofit) retrofitProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideSubscriptionServiceFactory create(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        return new NewsDetailFeatureModule_ProvideSubscriptionServiceFactory(module, retrofitProvider);
    }

    public static SubscriptionService provideSubscriptionService(NewsDetailFeatureModule instance,
            Retrofit retrofit) {
        SubscriptionService service = instance.provideSubscriptionService(retrofit);
        // A null service from the module makes this throw NullPointerException.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
