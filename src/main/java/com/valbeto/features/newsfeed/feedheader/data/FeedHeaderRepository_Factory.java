/*
 * Dagger factory that builds a FeedHeaderRepository from a remote and a local data source. The
 * providers are stored when the factory is made, and each get() call asks both for an instance and
 * passes them to newInstance.
 */
package com.valbeto.features.newsfeed.feedheader.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feedheader.data.local.FeedHeaderLocalDataSource;
import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderRemoteDataSource;

public final class FeedHeaderRepository_Factory implements Factory {

    /**
     * Raw provider; its result is cast to FeedHeaderRemoteDataSource in get().
     */
    private final Provider feedHeaderRemoteDataSourceProvider;
    private final Provider feedHeaderLocalDataSourceProvider;

    public FeedHeaderRepository_Factory(Provider provider, Provider provider2) {
        this.feedHeaderRemoteDataSourceProvider = provider;
        this.feedHeaderLocalDataSourceProvider = provider2;
    }

    public static FeedHeaderRepository_Factory create(Provider provider, Provider provider2) {
        return new FeedHeaderRepository_Factory(provider, provider2);
    }

    /**
     * Usable without providers, e.g. when both data sources are already at hand.
     */
    public static FeedHeaderRepository newInstance(FeedHeaderRemoteDataSource feedHeaderRemoteDataSource, FeedHeaderLocalDataSource feedHeaderLocalDataSource) {
        return new FeedHeaderRepository(feedHeaderRemoteDataSource, feedHeaderLocalDataSource);
    }

    @Override
    public FeedHeaderRepository get() {
        // Each call builds a new repository; whether the data sources are shared depends on the
        // providers. A provider yielding another type fails the cast with ClassCastException.
        return newInstance((FeedHeaderRemoteDataSource) this.feedHeaderRemoteDataSourceProvider.get(), (FeedHeaderLocalDataSource) this.feedHeaderLocalDataSourceProvider.get());
    }
}
