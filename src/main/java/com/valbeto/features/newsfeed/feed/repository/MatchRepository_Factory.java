/*
 * Supplies MatchRepository instances from a MatchRemoteDataSource and a MatchLocalDataSource.
 * Unlike the city, election faces and market watch factories, the constructor takes the remote
 * source first and the local one second, and the fields, get and newInstance all follow that
 * order.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.data.localdatasource.MatchLocalDataSource;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchRemoteDataSource;

public final class MatchRepository_Factory implements Factory<MatchRepository> {
  private final Provider<MatchRemoteDataSource> matchRemoteDataSourceProvider;

  private final Provider<MatchLocalDataSource> matchLocalDataSourceProvider;

  public MatchRepository_Factory(
      Provider<MatchRemoteDataSource> matchRemoteDataSourceProvider,
      Provider<MatchLocalDataSource> matchLocalDataSourceProvider) {
    this.matchRemoteDataSourceProvider = matchRemoteDataSourceProvider;
    this.matchLocalDataSourceProvider = matchLocalDataSourceProvider;
  }

  @Override
  public MatchRepository get() {
    // Remote is resolved before local here, and each call yields a new repository.
    return newInstance(matchRemoteDataSourceProvider.get(), matchLocalDataSourceProvider.get());
  }

  public static MatchRepository_Factory create(
      Provider<MatchRemoteDataSource> matchRemoteDataSourceProvider,
      Provider<MatchLocalDataSource> matchLocalDataSourceProvider) {
    return new MatchRepository_Factory(matchRemoteDataSourceProvider, matchLocalDataSourceProvider);
  }

  public static MatchRepository newInstance(MatchRemoteDataSource matchRemoteDataSource,
      MatchLocalDataSource matchLocalDataSource) {
    // The two parameter types differ, so a swapped argument order would fail to compile rather
    // than miswire.
    return new MatchRepository(matchRemoteDataSource, matchLocalDataSource);
  }
}
