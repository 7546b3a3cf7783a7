/*
 * Dagger factory that builds a TrendingTopicsLocalDataSource over a persistent-widget data source
 * and a key-value DAO, resolving both providers on each get.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import keyvalue.KeyValueDao;
import trending.PersistentWidgetDataSource;

/**
 * Each get returns a new data source; whether the two stores it receives are shared is up to their
 * providers.
 */
public final class TrendingTopicsLocalDataSource_Factory implements Factory<TrendingTopicsLocalDataSource> {
    private final Provider<PersistentWidgetDataSource> trendingTopicsDaoProvider;

    private final Provider<KeyValueDao> keyValueDaoProvider;

    public TrendingTopicsLocalDataSource_Factory(Provider<PersistentWidgetDataSource> trendingTopicsDaoProvider,
            Provider<KeyValueDao> keyValueDaoProvider) {
        this.trendingTopicsDaoProvider = trendingTopicsDaoProvider;
        this.keyValueDaoProvider = keyValueDaoProvider;
    }

    @Override
    public TrendingTopicsLocalDataSource get() {
        // The widget source is resolved before the key-value DAO and passed in that order.
        return newInstance(trendingTopicsDaoProvider.get(), keyValueDaoProvider.get());
    }

    public static TrendingTopicsLocalDataSource_Factory create(Provider<PersistentWidgetDataSource> trendingTopicsDaoProvider,
            Provider<KeyValueDao> keyValueDaoProvider) {
        return new TrendingTopicsLocalDataSource_Factory(trendingTopicsDaoProvider, keyValueDaoProvider);
    }

    /**
     * Constructs directly from dependencies that are already resolved, bypassing the providers.
     */
    public static TrendingTopicsLocalDataSource newInstance(PersistentWidgetDataSource trendingTopicsDao,
            KeyValueDao keyValueDao) {
        return new TrendingTopicsLocalDataSource(trendingTopicsDao, keyValueDao);
    }
}
