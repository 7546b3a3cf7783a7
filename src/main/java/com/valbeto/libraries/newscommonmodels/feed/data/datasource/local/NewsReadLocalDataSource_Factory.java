/*
 * Creates NewsReadLocalDataSource instances for Dagger, wiring each one to a DaoFactory taken from
 * the provider that the constructor or create received.
 */
package com.valbeto.libraries.newscommonmodels.feed.data.datasource.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.database2.DaoFactory;

public final class NewsReadLocalDataSource_Factory implements Factory<NewsReadLocalDataSource> {
    /**
     * Queried once per get call; the DaoFactory it returns is passed unchanged to the
     * NewsReadLocalDataSource constructor.
     */
    private final Provider<DaoFactory> newsFeedReadStoryDaoProvider;

    public NewsReadLocalDataSource_Factory(Provider<DaoFactory> newsFeedReadStoryDaoProvider) {
        this.newsFeedReadStoryDaoProvider = newsFeedReadStoryDaoProvider;
    }

    public static NewsReadLocalDataSource_Factory create(Provider<DaoFactory> newsFeedReadStoryDaoProvider) {
        return new NewsReadLocalDataSource_Factory(newsFeedReadStoryDaoProvider);
    }

    public static NewsReadLocalDataSource newInstance(DaoFactory newsFeedReadStoryDao) {
        return new NewsReadLocalDataSource(newsFeedReadStoryDao);
    }

    @Override
    public NewsReadLocalDataSource get() {
        return newInstance(this.newsFeedReadStoryDaoProvider.get());
    }
}
