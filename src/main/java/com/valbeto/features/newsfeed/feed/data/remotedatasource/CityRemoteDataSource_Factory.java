/*
 * Builds CityRemoteDataSource objects for dependency injection, wrapping the one CityAPIService
 * provider it stores. get() resolves the service and passes it to newInstance(), giving a new data
 * source on each call.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CityRemoteDataSource_Factory implements Factory<CityRemoteDataSource> {
  private final Provider<CityAPIService> cityAPIServiceProvider;

  public CityRemoteDataSource_Factory(Provider<CityAPIService> cityAPIServiceProvider) {
    this.cityAPIServiceProvider = cityAPIServiceProvider;
  }

  @Override
  public CityRemoteDataSource get() {
    return newInstance(cityAPIServiceProvider.get());
  }

  public static CityRemoteDataSource_Factory create(
      Provider<CityAPIService> cityAPIServiceProvider) {
    return new CityRemoteDataSource_Factory(cityAPIServiceProvider);
  }

  /**
   * A direct construction path for callers that already hold the service.
   */
  public static CityRemoteDataSource newInstance(CityAPIService cityAPIService) {
    return new CityRemoteDataSource(cityAPIService);
  }
}
