/*
 * Builds SubCategoryStoriesRemoteDataSource objects for Dagger. get() takes a
 * SubCategoryStoriesApiService from its Provider and passes it to newInstance, which calls the
 * constructor. The service is the only dependency. This factory therefore links the Retrofit
 * interface to the repository factory, which consumes the remote data source.
 */
package com.valbeto.features.newsfeed.grid.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubCategoryStoriesRemoteDataSource_Factory implements Factory<SubCategoryStoriesRemoteDataSource> {
  private final Provider<SubCategoryStoriesApiService> subCategoryStoriesApiServiceProvider;

  public SubCategoryStoriesRemoteDataSource_Factory(
      Provider<SubCategoryStoriesApiService> subCategoryStoriesApiServiceProvider) {
    this.subCategoryStoriesApiServiceProvider = subCategoryStoriesApiServiceProvider;
  }

  @Override
  public SubCategoryStoriesRemoteDataSource get() {
    // Each call yields a new data source wrapping whatever service the Provider returns.
    return newInstance(subCategoryStoriesApiServiceProvider.get());
  }

  public static SubCategoryStoriesRemoteDataSource_Factory create(
      Provider<SubCategoryStoriesApiService> subCategoryStoriesApiServiceProvider) {
    return new SubCategoryStoriesRemoteDataSource_Factory(subCategoryStoriesApiServiceProvider);
  }

  public static SubCategoryStoriesRemoteDataSource newInstance(
      SubCategoryStoriesApiService subCategoryStoriesApiService) {
    return new SubCategoryStoriesRemoteDataSource(subCategoryStoriesApiService);
  }
}
