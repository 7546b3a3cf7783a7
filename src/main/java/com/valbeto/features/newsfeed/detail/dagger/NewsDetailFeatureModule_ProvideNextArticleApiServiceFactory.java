package com.valbeto.features.newsfeed.detail.dagger;

import network.RestClient;

import inject.InstanceFactory;
import dagger.internal.Provider;

import util.NullChecks;

import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleApiService;

/**
 * Creates the next-article API service from the provided RestClient.
 */
public final class NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory implements InstanceFactory {
    private final NewsDetailFeatureModule module;

    private final Provider retrofitProvider;

    public NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NextArticleApiService get() {
        // Needs a RestClient from the provider, otherwise the cast fails.
        return provideNextArticleApiService(module, (RestClient) retrofitProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory create(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        return new NewsDetailFeatureModule_ProvideNextArticleApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Forwards to the module and rejects a null service.
     */
    public static NextArticleApiService provideNextArticleApiService(NewsDetailFeatureModule instance,
            RestClient retrofit) {
        NextArticleApiService service = instance.provideNextArticleApiService(retrofit);
        NullChecks.checkProvided(service);
        return service;
    }
}
