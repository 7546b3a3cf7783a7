/*
 * Dagger factory that builds a FeedHeaderRemoteDataSource from a FeedHeaderApiService provider.
 * create wraps the provider. get pulls one service from it and passes that service to newInstance,
 * so each get call constructs a new data source. Callers that already hold a service can call
 * newInstance directly.
 */
package com.valbeto.features.newsfeed.feedheader.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedHeaderRemoteDataSource_Factory implements Factory<FeedHeaderRemoteDataSource> {
  private final Provider<FeedHeaderApiService> feedHeaderApiServiceProvider;

  public FeedHeaderRemoteDataSource_Factory(Provider<FeedHeaderApiService> feedHeaderApiServiceProvider) {
    this.feedHeaderApiServiceProvider = feedHeaderApiServiceProvider;
  }

  public static FeedHeaderRemoteDataSource_Factory create(
      Provider<FeedHeaderApiService> feedHeaderApiServiceProvider) {
    return new FeedHeaderRemoteDataSource_Factory(feedHeaderApiServiceProvider);
  }

  public static FeedHeaderRemoteDataSource newInstance(FeedHeaderApiService feedHeaderApiService) {
    return new FeedHeaderRemoteDataSource(feedHeaderApiService);
  }

  @Override
  public FeedHeaderRemoteDataSource get() {
    return newInstance(feedHeaderApiServiceProvider.get());
  }
}
