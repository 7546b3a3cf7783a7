/*
 * Builds MatchRemoteDataSource objects for dependency injection from a provider of MatchApi, the
 * Retrofit interface for the score endpoint. Each get() resolves the API and builds a new data
 * source through newInstance().
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MatchRemoteDataSource_Factory implements Factory<MatchRemoteDataSource> {
  private final Provider<MatchApi> matchApiProvider;

  public MatchRemoteDataSource_Factory(Provider<MatchApi> matchApiProvider) {
    this.matchApiProvider = matchApiProvider;
  }

  @Override
  public MatchRemoteDataSource get() {
    return newInstance(matchApiProvider.get());
  }

  public static MatchRemoteDataSource_Factory create(Provider<MatchApi> matchApiProvider) {
    return new MatchRemoteDataSource_Factory(matchApiProvider);
  }

  public static MatchRemoteDataSource newInstance(MatchApi matchApi) {
    return new MatchRemoteDataSource(matchApi);
  }
}
