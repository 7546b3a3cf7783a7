/*
 * Supplies a NextArticleApiService on demand. get() pulls a Retrofit instance from the held
 * provider and passes it, with the module, to the static provideNextArticleApiService, which calls
 * the module's method of that name and rejects a null result.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleApiService;

public final class NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory implements Factory<NextArticleApiService> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider; get() casts its value to Retrofit, so any other type throws
     * ClassCastException.
     */
    private final Provider retrofitProvider;

    public NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NextArticleApiService get() {
        // Each call reads the provider and asks the module anew; this class keeps no service.
        return provideNextArticleApiService(module, (Retrofit) retrofitProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory create(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        return new NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory(module, retrofitProvider);
    }

    public static NextArticleApiService provideNextArticleApiService(NewsDetailFeatureModule instance,
            Retrofit retrofit) {
        NextArticleApiService service = instance.provideNextArticleApiService(retrofit);
        // A null service from the module throws NullPointerException.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
