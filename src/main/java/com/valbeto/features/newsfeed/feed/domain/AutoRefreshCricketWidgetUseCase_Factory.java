/*
 * Supplies AutoRefreshCricketWidgetUseCase objects to Dagger. The two providers are kept in final
 * fields, get() pulls one value from each and passes them to newInstance, and create() is a static
 * shortcut for the constructor.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.MatchRepository;

public final class AutoRefreshCricketWidgetUseCase_Factory implements Factory<AutoRefreshCricketWidgetUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MatchRepository> matchRepositoryProvider;

  public AutoRefreshCricketWidgetUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MatchRepository> matchRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.matchRepositoryProvider = matchRepositoryProvider;
  }

  @Override
  public AutoRefreshCricketWidgetUseCase get() {
    // Java evaluates arguments left to right, so the dispatcher provider is queried before the
    // repository provider on every call.
    return newInstance(coroutineDispatcherProvider.get(), matchRepositoryProvider.get());
  }

  public static AutoRefreshCricketWidgetUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MatchRepository> matchRepositoryProvider) {
    return new AutoRefreshCricketWidgetUseCase_Factory(coroutineDispatcherProvider, matchRepositoryProvider);
  }

  /**
   * Argument order must match the use case constructor: dispatcher first, then repository.
   */
  public static AutoRefreshCricketWidgetUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      MatchRepository matchRepository) {
    return new AutoRefreshCricketWidgetUseCase(coroutineDispatcher, matchRepository);
  }
}
