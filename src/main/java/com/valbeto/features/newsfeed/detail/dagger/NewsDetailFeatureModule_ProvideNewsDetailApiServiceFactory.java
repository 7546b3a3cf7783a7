/*
 * Supplies a NewsDetailApi on demand. get() takes a Retrofit instance from the held provider and
 * passes it to the module's provideNewsDetailApiService through the static method, which rejects a
 * null result.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailApi;

public final class NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory implements Factory<NewsDetailApi> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider; its value is cast to Retrofit in get(), so a value of another type throws
     * ClassCastException.
     */
    private final Provider retrofitProvider;

    public NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory(NewsDetailFeatureModule module,
            Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NewsDetailApi get() {
        // Each call asks the provider and the module again; no API object is stored here.
        return provideNewsDetailApiService(module, (Retrofit) retrofitProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory create(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        return new NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory(module, retrofitProvider);
    }

    public static NewsDetailApi provideNewsDetailApiService(NewsDetailFeatureModule instance,
            Retrofit retrofit) {
        NewsDetailApi api = instance.provideNewsDetailApiService(retrofit);
        // A null API object from the module makes this throw NullPointerException.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
