/*
 * Builds NewsFeedTabItemsRepository instances from a LocationRepository resolved through a
 * provider; get asks the provider on each call and newInstance runs the constructor.
 */
package com.valbeto.features.newsfeed.feed.repository;

import app.location.data.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedTabItemsRepository_Factory implements Factory<NewsFeedTabItemsRepository> {
  /**
   * Despite the name, this provider yields a LocationRepository, which newInstance receives as
   * locationRepository.
   */
  private final Provider<LocationRepository> locationCommonLocalDatasourceProvider;

  public NewsFeedTabItemsRepository_Factory(
      Provider<LocationRepository> locationCommonLocalDatasourceProvider) {
    this.locationCommonLocalDatasourceProvider = locationCommonLocalDatasourceProvider;
  }

  @Override
  public NewsFeedTabItemsRepository get() {
    return newInstance(locationCommonLocalDatasourceProvider.get());
  }

  public static NewsFeedTabItemsRepository_Factory create(
      Provider<LocationRepository> locationCommonLocalDatasourceProvider) {
    // Wraps the provider without resolving it, so the location lookup waits until get.
    return new NewsFeedTabItemsRepository_Factory(locationCommonLocalDatasourceProvider);
  }

  public static NewsFeedTabItemsRepository newInstance(LocationRepository locationRepository) {
    return new NewsFeedTabItemsRepository(locationRepository);
  }
}
