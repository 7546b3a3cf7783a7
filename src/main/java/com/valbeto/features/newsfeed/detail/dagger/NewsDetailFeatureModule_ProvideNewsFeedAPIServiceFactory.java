/*
 * Supplies a NewsFeedAPIService on demand. get() obtains a Retrofit instance from the held
 * provider, and the static provideNewsFeedAPIService hands it to the module's method of that name
 * and checks the result is not null.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedAPIService;

public final class NewsDetailFeatureModule_ProvideNewsFeedAPIServiceFactory implements Factory<NewsFeedAPIService> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider whose value is typed only by the cast to Retrofit in get(); another type fails
     * with ClassCastException.
     */
    private final Provider retrofitProvider;

    public NewsDetailFeatureModule_ProvideNewsFeedAPIServiceFactory(NewsDetailFeatureModule module,
            Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NewsFeedAPIService get() {
        // A fresh provider and module call happens on every get(); nothing is kept between calls.
        return provideNewsFeedAPIService(module, (Retrofit) retrofitProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideNewsFeedAPIServiceFactory create(
            NewsDetailFeatureModule module, Provider retrofitProvider) {
        return new NewsDetailFeatureModule_ProvideNewsFeedAPIServiceFactory(module, retrofitProvider);
    }

    public static NewsFeedAPIService provideNewsFeedAPIService(NewsDetailFeatureModule instance,
            Retrofit retrofit) {
        NewsFeedAPIService service = instance.provideNewsFeedAPIService(retrofit);
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
