/*
 * Builds MatchLocalDataSource objects for dependency injection from a provider of
 * ActivitiesCountsDataSource. get() resolves the provider and newInstance() calls the constructor.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.core.database.ActivitiesCountsDataSource;

public final class MatchLocalDataSource_Factory implements Factory<MatchLocalDataSource> {
  private final Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider;

  public MatchLocalDataSource_Factory(
      Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider) {
    this.autoRefreshWidgetDaoProvider = autoRefreshWidgetDaoProvider;
  }

  @Override
  public MatchLocalDataSource get() {
    // A new MatchLocalDataSource is made on each call. The factory keeps no reference to what it
    // returns, so any single-instance behaviour must come from the surrounding scope.
    return newInstance(autoRefreshWidgetDaoProvider.get());
  }

  public static MatchLocalDataSource_Factory create(
      Provider<ActivitiesCountsDataSource> autoRefreshWidgetDaoProvider) {
    return new MatchLocalDataSource_Factory(autoRefreshWidgetDaoProvider);
  }

  public static MatchLocalDataSource newInstance(ActivitiesCountsDataSource autoRefreshWidgetDao) {
    return new MatchLocalDataSource(autoRefreshWidgetDao);
  }
}
