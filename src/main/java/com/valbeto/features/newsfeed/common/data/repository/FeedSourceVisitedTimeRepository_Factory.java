/*
 * Builds FeedSourceVisitedTimeRepository objects from a local data source provider and a
 * CoroutineDispatcher provider. Its input type is what
 * FeedSourceVisitedTimeLocalDataSource_Factory produces, and its output type is what
 * FeedSourceLastTimeUpdateUseCase_Factory takes. get resolves the data source first, then the
 * dispatcher, and passes both to newInstance.
 */
package com.valbeto.features.newsfeed.common.data.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource;

public final class FeedSourceVisitedTimeRepository_Factory implements Factory<FeedSourceVisitedTimeRepository> {
  private final Provider<FeedSourceVisitedTimeLocalDataSource> feedSourceVisitedTimeLocalDataSourceProvider;

  /**
   * Becomes the repository constructor's second argument; nothing here checks which dispatcher the
   * provider returns.
   */
  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  public FeedSourceVisitedTimeRepository_Factory(
      Provider<FeedSourceVisitedTimeLocalDataSource> feedSourceVisitedTimeLocalDataSourceProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    this.feedSourceVisitedTimeLocalDataSourceProvider = feedSourceVisitedTimeLocalDataSourceProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
  }

  @Override
  public FeedSourceVisitedTimeRepository get() {
    // Both providers are queried on every call, so each repository gets the values they return at
    // that moment.
    return newInstance(feedSourceVisitedTimeLocalDataSourceProvider.get(), ioCoroutineDispatcherProvider.get());
  }

  public static FeedSourceVisitedTimeRepository_Factory create(
      Provider<FeedSourceVisitedTimeLocalDataSource> feedSourceVisitedTimeLocalDataSourceProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    return new FeedSourceVisitedTimeRepository_Factory(feedSourceVisitedTimeLocalDataSourceProvider, ioCoroutineDispatcherProvider);
  }

  public static FeedSourceVisitedTimeRepository newInstance(
      FeedSourceVisitedTimeLocalDataSource feedSourceVisitedTimeLocalDataSource,
      CoroutineDispatcher ioCoroutineDispatcher) {
    return new FeedSourceVisitedTimeRepository(feedSourceVisitedTimeLocalDataSource, ioCoroutineDispatcher);
  }
}
