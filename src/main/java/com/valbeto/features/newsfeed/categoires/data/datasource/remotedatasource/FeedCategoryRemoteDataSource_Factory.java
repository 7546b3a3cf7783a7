/*
 * Dagger factory that wraps the feed categories API service in a new FeedCategoryRemoteDataSource
 * each time get() runs. newInstance builds one directly from a service the caller already has.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedCategoryRemoteDataSource_Factory implements Factory {
  private final Provider feedCategoriesAPIServiceProvider;

  public FeedCategoryRemoteDataSource_Factory(Provider provider) {
    this.feedCategoriesAPIServiceProvider = provider;
  }

  public static FeedCategoryRemoteDataSource_Factory create(Provider provider) {
    return new FeedCategoryRemoteDataSource_Factory(provider);
  }

  public static FeedCategoryRemoteDataSource newInstance(FeedCategoriesAPIService feedCategoriesAPIService) {
    return new FeedCategoryRemoteDataSource(feedCategoriesAPIService);
  }

  @Override
  public FeedCategoryRemoteDataSource get() {
    // The service is taken from the provider on each call and cast, so the provider must yield a
    // FeedCategoriesAPIService.
    return newInstance((FeedCategoriesAPIService) this.feedCategoriesAPIServiceProvider.get());
  }
}
