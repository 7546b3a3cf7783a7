/*
 * Supplies TrendingTopicsRepository to Dagger by combining a local and a remote data source
 * provider. The constructor and create() only keep the providers. get() resolves the local
 * provider and then the remote one, and hands both to newInstance, which calls the repository
 * constructor with the local source first.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource;

public final class TrendingTopicsRepository_Factory implements Factory<TrendingTopicsRepository> {
  private final Provider<TrendingTopicsLocalDataSource> localDataSourceProvider;

  private final Provider<TrendingTopicsRemoteDataSource> remoteDataSourceProvider;

  public TrendingTopicsRepository_Factory(
      Provider<TrendingTopicsLocalDataSource> localDataSourceProvider,
      Provider<TrendingTopicsRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public TrendingTopicsRepository get() {
    // Each call resolves both providers and builds a new repository, so any sharing of data source
    // instances rests with the providers, not with this factory.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static TrendingTopicsRepository_Factory create(
      Provider<TrendingTopicsLocalDataSource> localDataSourceProvider,
      Provider<TrendingTopicsRemoteDataSource> remoteDataSourceProvider) {
    return new TrendingTopicsRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static TrendingTopicsRepository newInstance(TrendingTopicsLocalDataSource localDataSource,
      TrendingTopicsRemoteDataSource remoteDataSource) {
    return new TrendingTopicsRepository(localDataSource, remoteDataSource);
  }
}
