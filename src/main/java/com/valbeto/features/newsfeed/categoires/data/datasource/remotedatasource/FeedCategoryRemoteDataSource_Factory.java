package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource;

import Qh.b_2;
import Qh.d_2;

/**
 * Creates a new FeedCategoryRemoteDataSource on every get() from the API service that the provider
 * returns.
 */
public final class FeedCategoryRemoteDataSource_Factory implements b_2 {
  private final d_2 feedCategoriesAPIServiceProvider;

  public FeedCategoryRemoteDataSource_Factory(d_2 provider) {
    this.feedCategoriesAPIServiceProvider = provider;
  }

  public static FeedCategoryRemoteDataSource_Factory create(d_2 provider) {
    return new FeedCategoryRemoteDataSource_Factory(provider);
  }

  public static FeedCategoryRemoteDataSource newInstance(FeedCategoriesAPIService feedCategoriesAPIService) {
    return new FeedCategoryRemoteDataSource(feedCategoriesAPIService);
  }

  @Override
  public FeedCategoryRemoteDataSource get() {
    // The provider must return a FeedCategoriesAPIService, or the cast throws.
    return newInstance((FeedCategoriesAPIService) this.feedCategoriesAPIServiceProvider.get());
  }
}
