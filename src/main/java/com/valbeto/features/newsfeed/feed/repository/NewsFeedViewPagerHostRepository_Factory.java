/*
 * Supplies NewsFeedViewPagerHostRepository instances built from an FtueManager provider; this
 * repository is in turn the input to the Bhaskar games and bookmark FTUE use case factories.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ftue.FtueManager;

public final class NewsFeedViewPagerHostRepository_Factory implements Factory<NewsFeedViewPagerHostRepository> {
  private final Provider<FtueManager> ftueLocalDataSourceProvider;

  public NewsFeedViewPagerHostRepository_Factory(
      Provider<FtueManager> ftueLocalDataSourceProvider) {
    this.ftueLocalDataSourceProvider = ftueLocalDataSourceProvider;
  }

  @Override
  public NewsFeedViewPagerHostRepository get() {
    // Each call constructs a new host repository around the resolved FtueManager.
    return newInstance(ftueLocalDataSourceProvider.get());
  }

  public static NewsFeedViewPagerHostRepository_Factory create(
      Provider<FtueManager> ftueLocalDataSourceProvider) {
    return new NewsFeedViewPagerHostRepository_Factory(ftueLocalDataSourceProvider);
  }

  public static NewsFeedViewPagerHostRepository newInstance(FtueManager ftueDataSource) {
    return new NewsFeedViewPagerHostRepository(ftueDataSource);
  }
}
