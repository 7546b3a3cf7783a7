/*
 * Builds CityLocalDataSource objects for dependency injection from three providers: two DAOs and a
 * coroutine dispatcher. The container either calls create() to get a factory and then get() for
 * each request, or calls newInstance() directly with values it already holds.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.city.data.CityDataDao;
import app.city.data.CitySuggestionDao;

public final class CityLocalDataSource_Factory implements Factory<CityLocalDataSource> {
  private final Provider<CityDataDao> cityDataDaoProvider;

  private final Provider<CitySuggestionDao> citySuggestionDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CityLocalDataSource_Factory(Provider<CityDataDao> cityDataDaoProvider,
      Provider<CitySuggestionDao> citySuggestionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cityDataDaoProvider = cityDataDaoProvider;
    this.citySuggestionDaoProvider = citySuggestionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CityLocalDataSource get() {
    // Each call asks all three providers again and builds a fresh object. Arguments are
    // positional, so their order must match the constructor's.
    return newInstance(cityDataDaoProvider.get(), citySuggestionDaoProvider.get(), dispatcherProvider.get());
  }

  public static CityLocalDataSource_Factory create(
      Provider<CityDataDao> cityDataDaoProvider,
      Provider<CitySuggestionDao> citySuggestionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CityLocalDataSource_Factory(cityDataDaoProvider, citySuggestionDaoProvider, dispatcherProvider);
  }

  /**
   * Does no null checks; the arguments go straight to the constructor.
   */
  public static CityLocalDataSource newInstance(CityDataDao cityDataDao,
      CitySuggestionDao citySuggestionDao, CoroutineDispatcher dispatcher) {
    return new CityLocalDataSource(cityDataDao, citySuggestionDao, dispatcher);
  }
}
