/*
 * Creates FeedSourceVisitedTimeLocalDataSource objects, each wrapping the LastVisitedSource read
 * from the stored provider at get time. newInstance runs the same construction when the value is
 * already at hand.
 */
package com.valbeto.features.newsfeed.common.data.datasource.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.feedsource.LastVisitedSource;

public final class FeedSourceVisitedTimeLocalDataSource_Factory implements Factory<FeedSourceVisitedTimeLocalDataSource> {
  private final Provider<LastVisitedSource> feedSourceLastVisitedTimeDaoProvider;

  public FeedSourceVisitedTimeLocalDataSource_Factory(
      Provider<LastVisitedSource> feedSourceLastVisitedTimeDaoProvider) {
    this.feedSourceLastVisitedTimeDaoProvider = feedSourceLastVisitedTimeDaoProvider;
  }

  @Override
  public FeedSourceVisitedTimeLocalDataSource get() {
    // One provider lookup per call, so each data source wraps whatever LastVisitedSource the
    // provider returns at that moment.
    return newInstance(feedSourceLastVisitedTimeDaoProvider.get());
  }

  public static FeedSourceVisitedTimeLocalDataSource_Factory create(
      Provider<LastVisitedSource> feedSourceLastVisitedTimeDaoProvider) {
    return new FeedSourceVisitedTimeLocalDataSource_Factory(feedSourceLastVisitedTimeDaoProvider);
  }

  public static FeedSourceVisitedTimeLocalDataSource newInstance(
      LastVisitedSource feedSourceLastVisitedTimeDao) {
    return new FeedSourceVisitedTimeLocalDataSource(feedSourceLastVisitedTimeDao);
  }
}
