/*
 * Dagger factory that builds NextArticleRemoteDataSource objects around a NextArticleApiService.
 * The constructor and create only store the provider, and each get() resolves the service and
 * constructs a new data source through newInstance.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NextArticleRemoteDataSource_Factory implements Factory<NextArticleRemoteDataSource> {
  private final Provider<NextArticleApiService> nextArticleApiServiceProvider;

  public NextArticleRemoteDataSource_Factory(
      Provider<NextArticleApiService> nextArticleApiServiceProvider) {
    this.nextArticleApiServiceProvider = nextArticleApiServiceProvider;
  }

  @Override
  public NextArticleRemoteDataSource get() {
    // One provider call per get(), so every data source built here receives whatever service
    // instance the provider yields at that moment.
    return newInstance(nextArticleApiServiceProvider.get());
  }

  public static NextArticleRemoteDataSource_Factory create(
      Provider<NextArticleApiService> nextArticleApiServiceProvider) {
    return new NextArticleRemoteDataSource_Factory(nextArticleApiServiceProvider);
  }

  /**
   * Lets code that already holds a service skip the provider entirely.
   */
  public static NextArticleRemoteDataSource newInstance(
      NextArticleApiService nextArticleApiService) {
    return new NextArticleRemoteDataSource(nextArticleApiService);
  }
}
