/*
 * Builds NewsPreviewRepository objects for Dagger by taking a NewsPreviewLocalDataSource from the
 * provider captured at construction and passing it to the repository constructor.
 */
package com.valbeto.libraries.newscommonmodels.detail.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource;

public final class NewsPreviewRepository_Factory implements Factory<NewsPreviewRepository> {
    private final Provider<NewsPreviewLocalDataSource> newsPreviewLocalDataSourceProvider;

    public NewsPreviewRepository_Factory(Provider<NewsPreviewLocalDataSource> newsPreviewLocalDataSourceProvider) {
        this.newsPreviewLocalDataSourceProvider = newsPreviewLocalDataSourceProvider;
    }

    public static NewsPreviewRepository_Factory create(Provider<NewsPreviewLocalDataSource> newsPreviewLocalDataSourceProvider) {
        return new NewsPreviewRepository_Factory(newsPreviewLocalDataSourceProvider);
    }

    public static NewsPreviewRepository newInstance(NewsPreviewLocalDataSource newsPreviewLocalDataSource) {
        return new NewsPreviewRepository(newsPreviewLocalDataSource);
    }

    @Override
    public NewsPreviewRepository get() {
        // The provider is asked again on every get, so whether repositories share one data source
        // depends on the provider's scoping, not on this factory.
        return newInstance(this.newsPreviewLocalDataSourceProvider.get());
    }
}
