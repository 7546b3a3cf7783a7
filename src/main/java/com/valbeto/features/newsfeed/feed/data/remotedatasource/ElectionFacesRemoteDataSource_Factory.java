/*
 * Builds ElectionFacesRemoteDataSource objects for dependency injection around an
 * ElectionFacesApi, the Retrofit interface for the election faces endpoint. get() resolves the API
 * provider each time and passes it to newInstance(), so each call yields a new data source.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ElectionFacesRemoteDataSource_Factory implements Factory<ElectionFacesRemoteDataSource> {
  private final Provider<ElectionFacesApi> electionFacesApiProvider;

  public ElectionFacesRemoteDataSource_Factory(
      Provider<ElectionFacesApi> electionFacesApiProvider) {
    this.electionFacesApiProvider = electionFacesApiProvider;
  }

  @Override
  public ElectionFacesRemoteDataSource get() {
    return newInstance(electionFacesApiProvider.get());
  }

  public static ElectionFacesRemoteDataSource_Factory create(
      Provider<ElectionFacesApi> electionFacesApiProvider) {
    return new ElectionFacesRemoteDataSource_Factory(electionFacesApiProvider);
  }

  /**
   * Takes the API object directly, bypassing providers.
   */
  public static ElectionFacesRemoteDataSource newInstance(ElectionFacesApi electionFacesApi) {
    return new ElectionFacesRemoteDataSource(electionFacesApi);
  }
}
