/*
 * Builds MarketWatchRepository instances from a MarketWatchLocalDataSource and a
 * MarketWatchRemoteDataSource taken from providers. The remote source comes from the marketWidget
 * package, while the local one sits in the general local data source package. get resolves both
 * only when called, and newInstance calls the constructor with local before remote.
 */
package com.valbeto.features.newsfeed.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.data.localdatasource.MarketWatchLocalDataSource;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchRemoteDataSource;

public final class MarketWatchRepository_Factory implements Factory<MarketWatchRepository> {
  private final Provider<MarketWatchLocalDataSource> marketWatchLocalDataSourceProvider;

  private final Provider<MarketWatchRemoteDataSource> marketWatchRemoteDataSourceProvider;

  public MarketWatchRepository_Factory(
      Provider<MarketWatchLocalDataSource> marketWatchLocalDataSourceProvider,
      Provider<MarketWatchRemoteDataSource> marketWatchRemoteDataSourceProvider) {
    this.marketWatchLocalDataSourceProvider = marketWatchLocalDataSourceProvider;
    this.marketWatchRemoteDataSourceProvider = marketWatchRemoteDataSourceProvider;
  }

  @Override
  public MarketWatchRepository get() {
    // Arguments are evaluated left to right, so the local provider runs first; if it throws, the
    // remote provider is never queried.
    return newInstance(marketWatchLocalDataSourceProvider.get(), marketWatchRemoteDataSourceProvider.get());
  }

  /**
   * create and the constructor differ only in being static versus instance; both store the
   * providers unresolved.
   */
  public static MarketWatchRepository_Factory create(
      Provider<MarketWatchLocalDataSource> marketWatchLocalDataSourceProvider,
      Provider<MarketWatchRemoteDataSource> marketWatchRemoteDataSourceProvider) {
    return new MarketWatchRepository_Factory(marketWatchLocalDataSourceProvider, marketWatchRemoteDataSourceProvider);
  }

  public static MarketWatchRepository newInstance(
      MarketWatchLocalDataSource marketWatchLocalDataSource,
      MarketWatchRemoteDataSource marketWatchRemoteDataSource) {
    return new MarketWatchRepository(marketWatchLocalDataSource, marketWatchRemoteDataSource);
  }
}
