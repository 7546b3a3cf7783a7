/*
 * Supplies CategoryPreferenceFtueRepository instances built around an FtueManager taken from a
 * provider; get resolves the manager on each call and passes it to newInstance.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ftue.FtueManager;

public final class CategoryPreferenceFtueRepository_Factory implements Factory<CategoryPreferenceFtueRepository> {
  /**
   * Named as a local data source but typed as FtueManager; the constructor receives whatever this
   * provider returns.
   */
  private final Provider<FtueManager> ftueLocalDataSourceProvider;

  public CategoryPreferenceFtueRepository_Factory(
      Provider<FtueManager> ftueLocalDataSourceProvider) {
    this.ftueLocalDataSourceProvider = ftueLocalDataSourceProvider;
  }

  @Override
  public CategoryPreferenceFtueRepository get() {
    return newInstance(ftueLocalDataSourceProvider.get());
  }

  public static CategoryPreferenceFtueRepository_Factory create(
      Provider<FtueManager> ftueLocalDataSourceProvider) {
    return new CategoryPreferenceFtueRepository_Factory(ftueLocalDataSourceProvider);
  }

  public static CategoryPreferenceFtueRepository newInstance(FtueManager ftueDataSource) {
    return new CategoryPreferenceFtueRepository(ftueDataSource);
  }
}
