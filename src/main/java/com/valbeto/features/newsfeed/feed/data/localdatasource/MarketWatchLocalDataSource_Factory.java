/*
 * Builds MarketWatchLocalDataSource objects for dependency injection, taking an
 * ActivitiesCountsDataSource from the one provider it holds. create() and the constructor only
 * store the provider; the work happens in get(), which delegates to newInstance().
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.core.database.ActivitiesCountsDataSource;

public final class MarketWatchLocalDataSource_Factory implements Factory<MarketWatchLocalDataSource> {
  private final Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider;

  public MarketWatchLocalDataSource_Factory(
      Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider) {
    this.autoRefreshWidgetDaoProvider = autoRefreshWidgetDaoProvider;
  }

  @Override
  public MarketWatchLocalDataSource get() {
    // The provider is resolved on every call, so repeated calls build separate
    // MarketWatchLocalDataSource objects.
    return newInstance(autoRefreshWidgetDaoProvider.get());
  }

  public static MarketWatchLocalDataSource_Factory create(
      Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider) {
    return new MarketWatchLocalDataSource_Factory(autoRefreshWidgetDaoProvider);
  }

  public static MarketWatchLocalDataSource newInstance(
      ActivitiesCountsDataSource autoRefreshWidgetDao) {
    return new MarketWatchLocalDataSource(autoRefreshWidgetDao);
  }
}
