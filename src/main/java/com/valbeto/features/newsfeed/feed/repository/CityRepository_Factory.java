/*
 * Builds CityRepository objects from a CityLocalDataSource and a CityRemoteDataSource, each pulled
 * from its own provider when get runs. The constructor takes local first and remote second, and
 * both get and newInstance keep that order.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityRemoteDataSource;

public final class CityRepository_Factory implements Factory<CityRepository> {
  private final Provider<CityLocalDataSource> cityLocalDataSourceProvider;

  private final Provider<CityRemoteDataSource> cityRemoteDataSourceProvider;

  public CityRepository_Factory(Provider<CityLocalDataSource> cityLocalDataSourceProvider,
      Provider<CityRemoteDataSource> cityRemoteDataSourceProvider) {
    this.cityLocalDataSourceProvider = cityLocalDataSourceProvider;
    this.cityRemoteDataSourceProvider = cityRemoteDataSourceProvider;
  }

  @Override
  public CityRepository get() {
    // Every call makes a new repository; whether the two data sources are shared depends on how
    // their providers are bound.
    return newInstance(cityLocalDataSourceProvider.get(), cityRemoteDataSourceProvider.get());
  }

  public static CityRepository_Factory create(
      Provider<CityLocalDataSource> cityLocalDataSourceProvider,
      Provider<CityRemoteDataSource> cityRemoteDataSourceProvider) {
    return new CityRepository_Factory(cityLocalDataSourceProvider, cityRemoteDataSourceProvider);
  }

  public static CityRepository newInstance(CityLocalDataSource cityLocalDataSource,
      CityRemoteDataSource cityRemoteDataSource) {
    return new CityRepository(cityLocalDataSource, cityRemoteDataSource);
  }
}
