/*
 * Creates LocalCitySelectionRepository objects from a single CityLocalDataSource, the same type of
 * local source the city repository factory consumes, resolved from a provider each time get is
 * called.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource;

public final class LocalCitySelectionRepository_Factory implements Factory<LocalCitySelectionRepository> {
  private final Provider<CityLocalDataSource> cityLocalDataSourceProvider;

  public LocalCitySelectionRepository_Factory(
      Provider<CityLocalDataSource> cityLocalDataSourceProvider) {
    this.cityLocalDataSourceProvider = cityLocalDataSourceProvider;
  }

  @Override
  public LocalCitySelectionRepository get() {
    // Each invocation returns a new repository around whatever data source the provider yields.
    return newInstance(cityLocalDataSourceProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory without resolving it.
   */
  public static LocalCitySelectionRepository_Factory create(
      Provider<CityLocalDataSource> cityLocalDataSourceProvider) {
    return new LocalCitySelectionRepository_Factory(cityLocalDataSourceProvider);
  }

  public static LocalCitySelectionRepository newInstance(
      CityLocalDataSource cityLocalDataSource) {
    return new LocalCitySelectionRepository(cityLocalDataSource);
  }
}
