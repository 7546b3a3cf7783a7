/*
 * Builds ElectionFacesLocalDataSource objects for dependency injection from a single provider of
 * ActivitiesCountsDataSource. get() resolves that provider each time and passes the result to
 * newInstance(), so every call yields a new instance. create() wraps a provider, while
 * newInstance() skips providers entirely.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.core.database.ActivitiesCountsDataSource;

public final class ElectionFacesLocalDataSource_Factory implements Factory<ElectionFacesLocalDataSource> {
  private final Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider;

  public ElectionFacesLocalDataSource_Factory(
      Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider) {
    this.autoRefreshWidgetDaoProvider = autoRefreshWidgetDaoProvider;
  }

  @Override
  public ElectionFacesLocalDataSource get() {
    // Nothing is cached here; whether the dependency itself is shared depends on the provider
    // supplied.
    return newInstance(autoRefreshWidgetDaoProvider.get());
  }

  public static ElectionFacesLocalDataSource_Factory create(
      Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider) {
    return new ElectionFacesLocalDataSource_Factory(autoRefreshWidgetDaoProvider);
  }

  public static ElectionFacesLocalDataSource newInstance(
      ActivitiesCountsDataSource autoRefreshWidgetDao) {
    return new ElectionFacesLocalDataSource(autoRefreshWidgetDao);
  }
}
