/*
 * Dagger factory for TrendingTopicsRemoteDataSource that keeps the API service provider and
 * resolves it once per get.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds TrendingTopicsRemoteDataSource over the trending-topics API service its provider gives.
 */
public final class TrendingTopicsRemoteDataSource_Factory implements Factory<TrendingTopicsRemoteDataSource> {
  /**
   * Resolved on each get rather than in the constructor.
   */
  private final Provider<TrendingTopicsApiService> trendingTopicsApiServiceProvider;

  public TrendingTopicsRemoteDataSource_Factory(Provider<TrendingTopicsApiService> trendingTopicsApiServiceProvider) {
    this.trendingTopicsApiServiceProvider = trendingTopicsApiServiceProvider;
  }

  @Override
  public TrendingTopicsRemoteDataSource get() {
    // Every call yields a new data source; whether the service is reused depends on its provider.
    return newInstance(trendingTopicsApiServiceProvider.get());
  }

  public static TrendingTopicsRemoteDataSource_Factory create(Provider<TrendingTopicsApiService> trendingTopicsApiServiceProvider) {
    return new TrendingTopicsRemoteDataSource_Factory(trendingTopicsApiServiceProvider);
  }

  /**
   * Serves callers that already hold the service, skipping the provider.
   */
  public static TrendingTopicsRemoteDataSource newInstance(TrendingTopicsApiService trendingTopicsApiService) {
    return new TrendingTopicsRemoteDataSource(trendingTopicsApiService);
  }
}
