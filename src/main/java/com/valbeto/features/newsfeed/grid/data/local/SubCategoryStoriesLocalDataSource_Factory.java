/*
 * Builds SubCategoryStoriesLocalDataSource objects for Dagger from a single DbWriter Provider.
 * get() fetches the writer and newInstance passes it to the constructor.
 */
package com.valbeto.features.newsfeed.grid.data.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import data.series.DbWriter;

public final class SubCategoryStoriesLocalDataSource_Factory implements Factory<SubCategoryStoriesLocalDataSource> {
  /**
   * Supplies the DbWriter that becomes the data source's only constructor argument. It is queried
   * once per get() call.
   */
  private final Provider<DbWriter> subCatStoriesDaoProvider;

  public SubCategoryStoriesLocalDataSource_Factory(Provider<DbWriter> subCatStoriesDaoProvider) {
    this.subCatStoriesDaoProvider = subCatStoriesDaoProvider;
  }

  @Override
  public SubCategoryStoriesLocalDataSource get() {
    // Nothing is cached here, so each get() constructs a new data source.
    return newInstance(subCatStoriesDaoProvider.get());
  }

  public static SubCategoryStoriesLocalDataSource_Factory create(
      Provider<DbWriter> subCatStoriesDaoProvider) {
    return new SubCategoryStoriesLocalDataSource_Factory(subCatStoriesDaoProvider);
  }

  public static SubCategoryStoriesLocalDataSource newInstance(DbWriter subCatStoriesDao) {
    return new SubCategoryStoriesLocalDataSource(subCatStoriesDao);
  }
}
