/*
 * Builds MarketWatchRemoteDataSource objects for Dagger: get() asks the stored provider for a
 * MarketWatchApi and hands it to newInstance, which calls the constructor.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MarketWatchRemoteDataSource_Factory implements Factory<MarketWatchRemoteDataSource> {
  private final Provider<MarketWatchApi> marketWidgetApiProvider;

  public MarketWatchRemoteDataSource_Factory(Provider<MarketWatchApi> marketWidgetApiProvider) {
    this.marketWidgetApiProvider = marketWidgetApiProvider;
  }

  @Override
  public MarketWatchRemoteDataSource get() {
    // Queries the provider on each call, so whether instances share one API object depends on how
    // that provider is scoped.
    return newInstance(marketWidgetApiProvider.get());
  }

  public static MarketWatchRemoteDataSource_Factory create(Provider<MarketWatchApi> marketWidgetApiProvider) {
    return new MarketWatchRemoteDataSource_Factory(marketWidgetApiProvider);
  }

  public static MarketWatchRemoteDataSource newInstance(MarketWatchApi marketWidgetApi) {
    return new MarketWatchRemoteDataSource(marketWidgetApi);
  }
}
