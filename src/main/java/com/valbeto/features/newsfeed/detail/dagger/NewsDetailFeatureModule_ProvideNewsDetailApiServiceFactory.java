package com.valbeto.features.newsfeed.detail.dagger;

import network.RestClient;

import inject.InstanceFactory;
import dagger.internal.Provider;

import util.NullChecks;

import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailApi;

/**
 * Creates the detail API from the RestClient supplied by the provider.
 */
public final class NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory implements InstanceFactory {
    private final NewsDetailFeatureModule module;

    private final Provider retrofitProvider;

    public NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory(NewsDetailFeatureModule module,
            Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NewsDetailApi get() {
        // The provider must yield a RestClient, or the cast throws.
        return provideNewsDetailApiService(module, (RestClient) retrofitProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory create(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        return new NewsDetailFeatureModule_ProvideNewsDetailApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Forwards to the module and rejects a null API object.
     */
    public static NewsDetailApi provideNewsDetailApiService(NewsDetailFeatureModule instance,
            RestClient retrofit) {
        NewsDetailApi api = instance.provideNewsDetailApiService(retrofit);
        NullChecks.checkProvided(api);
        return api;
    }
}
