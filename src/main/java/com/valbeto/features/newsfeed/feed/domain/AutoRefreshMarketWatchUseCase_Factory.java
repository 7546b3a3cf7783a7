/*
 * Supplies AutoRefreshMarketWatchUseCase objects to Dagger from a coroutine dispatcher and a
 * MarketWatchRepository. The constructor and create() only store the two providers; nothing is
 * fetched until get() queries both and passes the results to newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.MarketWatchRepository;

public final class AutoRefreshMarketWatchUseCase_Factory implements Factory<AutoRefreshMarketWatchUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MarketWatchRepository> marketWatchRepositoryProvider;

  public AutoRefreshMarketWatchUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MarketWatchRepository> marketWatchRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.marketWatchRepositoryProvider = marketWatchRepositoryProvider;
  }

  @Override
  public AutoRefreshMarketWatchUseCase get() {
    // Queries the dispatcher provider and then the repository provider on every call, and returns
    // a new use case each time.
    return newInstance(coroutineDispatcherProvider.get(), marketWatchRepositoryProvider.get());
  }

  public static AutoRefreshMarketWatchUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MarketWatchRepository> marketWatchRepositoryProvider) {
    return new AutoRefreshMarketWatchUseCase_Factory(coroutineDispatcherProvider, marketWatchRepositoryProvider);
  }

  /**
   * Takes ready dependencies directly, in the constructor's order of dispatcher then repository.
   */
  public static AutoRefreshMarketWatchUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      MarketWatchRepository marketWatchRepository) {
    return new AutoRefreshMarketWatchUseCase(coroutineDispatcher, marketWatchRepository);
  }
}
