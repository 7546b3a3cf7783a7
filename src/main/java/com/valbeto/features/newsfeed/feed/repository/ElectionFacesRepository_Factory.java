/*
 * Supplies ElectionFacesRepository instances by pairing an ElectionFacesLocalDataSource with an
 * ElectionFacesRemoteDataSource. The factory holds only providers, so both sources are resolved at
 * get time rather than at construction, and newInstance performs the actual constructor call with
 * local first and remote second.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.data.localdatasource.ElectionFacesLocalDataSource;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesRemoteDataSource;

public final class ElectionFacesRepository_Factory implements Factory<ElectionFacesRepository> {
  private final Provider<ElectionFacesLocalDataSource> electionFacesLocalDataSourceProvider;

  private final Provider<ElectionFacesRemoteDataSource> electionFacesRemoteDataSourceProvider;

  public ElectionFacesRepository_Factory(
      Provider<ElectionFacesLocalDataSource> electionFacesLocalDataSourceProvider,
      Provider<ElectionFacesRemoteDataSource> electionFacesRemoteDataSourceProvider) {
    this.electionFacesLocalDataSourceProvider = electionFacesLocalDataSourceProvider;
    this.electionFacesRemoteDataSourceProvider = electionFacesRemoteDataSourceProvider;
  }

  @Override
  public ElectionFacesRepository get() {
    // The local source is requested before the remote one; a failure from either provider
    // propagates out of get and no repository is built.
    return newInstance(electionFacesLocalDataSourceProvider.get(), electionFacesRemoteDataSourceProvider.get());
  }

  public static ElectionFacesRepository_Factory create(
      Provider<ElectionFacesLocalDataSource> electionFacesLocalDataSourceProvider,
      Provider<ElectionFacesRemoteDataSource> electionFacesRemoteDataSourceProvider) {
    return new ElectionFacesRepository_Factory(electionFacesLocalDataSourceProvider, electionFacesRemoteDataSourceProvider);
  }

  /**
   * Usable directly when both data sources already exist, skipping the providers entirely.
   */
  public static ElectionFacesRepository newInstance(
      ElectionFacesLocalDataSource electionFacesLocalDataSource,
      ElectionFacesRemoteDataSource electionFacesRemoteDataSource) {
    return new ElectionFacesRepository(electionFacesLocalDataSource, electionFacesRemoteDataSource);
  }
}
