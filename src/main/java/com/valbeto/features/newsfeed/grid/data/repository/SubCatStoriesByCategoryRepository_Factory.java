/*
 * Builds SubCatStoriesByCategoryRepository objects for Dagger, joining the sub-category story
 * sources into one repository. The factory keeps four Providers: a local source built on a
 * DbWriter, a remote source built on the API service, a CityLocalDataSource, and a transient
 * source that takes no dependencies. get() asks each Provider in declaration order, and
 * newInstance forwards the results by position to the repository constructor. The repository it
 * yields is the one both use case factories take.
 */
package com.valbeto.features.newsfeed.grid.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesLocalDataSource;
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesTransientDataSource;
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesRemoteDataSource;
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource;

public final class SubCatStoriesByCategoryRepository_Factory implements Factory<SubCatStoriesByCategoryRepository> {
  private final Provider<SubCategoryStoriesLocalDataSource> localDataSourceProvider;

  private final Provider<SubCategoryStoriesRemoteDataSource> remoteDataSourceProvider;

  /**
   * Provides the CityLocalDataSource from the newscommonmodels package. It is the only dependency
   * here that lies outside this feature's grid packages.
   */
  private final Provider<CityLocalDataSource> cityLocalDataSourceProvider;

  private final Provider<SubCategoryStoriesTransientDataSource> subCategoryStoriesTransientDataSourceProvider;

  public SubCatStoriesByCategoryRepository_Factory(
      Provider<SubCategoryStoriesLocalDataSource> localDataSourceProvider,
      Provider<SubCategoryStoriesRemoteDataSource> remoteDataSourceProvider,
      Provider<CityLocalDataSource> cityLocalDataSourceProvider,
      Provider<SubCategoryStoriesTransientDataSource> subCategoryStoriesTransientDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.cityLocalDataSourceProvider = cityLocalDataSourceProvider;
    this.subCategoryStoriesTransientDataSourceProvider = subCategoryStoriesTransientDataSourceProvider;
  }

  @Override
  public SubCatStoriesByCategoryRepository get() {
    // Providers are queried left to right: local, remote, city, transient. Any Provider that
    // builds a new object per call gives this repository its own instance of that source.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), cityLocalDataSourceProvider.get(), subCategoryStoriesTransientDataSourceProvider.get());
  }

  /**
   * create() only wraps the Providers and fetches nothing. A failing Provider therefore surfaces
   * when get() runs, not here.
   */
  public static SubCatStoriesByCategoryRepository_Factory create(
      Provider<SubCategoryStoriesLocalDataSource> localDataSourceProvider,
      Provider<SubCategoryStoriesRemoteDataSource> remoteDataSourceProvider,
      Provider<CityLocalDataSource> cityLocalDataSourceProvider,
      Provider<SubCategoryStoriesTransientDataSource> subCategoryStoriesTransientDataSourceProvider) {
    return new SubCatStoriesByCategoryRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, cityLocalDataSourceProvider, subCategoryStoriesTransientDataSourceProvider);
  }

  public static SubCatStoriesByCategoryRepository newInstance(
      SubCategoryStoriesLocalDataSource localDataSource,
      SubCategoryStoriesRemoteDataSource remoteDataSource, CityLocalDataSource cityLocalDataSource,
      SubCategoryStoriesTransientDataSource subCategoryStoriesTransientDataSource) {
    return new SubCatStoriesByCategoryRepository(localDataSource, remoteDataSource, cityLocalDataSource, subCategoryStoriesTransientDataSource);
  }
}
