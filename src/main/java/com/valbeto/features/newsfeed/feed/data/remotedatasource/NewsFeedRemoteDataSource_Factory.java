/*
 * Builds NewsFeedRemoteDataSource objects for dependency injection from a provider of
 * NewsFeedAPIService. create() and the constructor store the provider, and get() resolves it and
 * calls newInstance(), which calls the constructor. Every get() therefore returns a new data
 * source.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedRemoteDataSource_Factory implements Factory<NewsFeedRemoteDataSource> {
  private final Provider<NewsFeedAPIService> serviceProvider;

  public NewsFeedRemoteDataSource_Factory(Provider<NewsFeedAPIService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsFeedRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static NewsFeedRemoteDataSource_Factory create(
      Provider<NewsFeedAPIService> serviceProvider) {
    return new NewsFeedRemoteDataSource_Factory(serviceProvider);
  }

  public static NewsFeedRemoteDataSource newInstance(NewsFeedAPIService service) {
    return new NewsFeedRemoteDataSource(service);
  }
}
