/*
 * Produces GetBhaskarGamesVisitedUseCase instances by resolving a NewsFeedViewPagerHostRepository
 * and a CoroutineDispatcher from their providers. The factory keeps only the providers, not
 * resolved values, so nothing is looked up until get is called; get then passes both results to
 * newInstance, which calls the constructor.
 */
package com.valbeto.features.newsfeed.feed.domain.games;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository;

public final class GetBhaskarGamesVisitedUseCase_Factory implements Factory<GetBhaskarGamesVisitedUseCase> {
  private final Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetBhaskarGamesVisitedUseCase_Factory(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.newsFeedViewPagerHostRepositoryProvider = newsFeedViewPagerHostRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetBhaskarGamesVisitedUseCase get() {
    // A new use case comes back on every call, so a caller needing one shared instance must rely
    // on scoping around this factory rather than on get.
    return newInstance(newsFeedViewPagerHostRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetBhaskarGamesVisitedUseCase_Factory create(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetBhaskarGamesVisitedUseCase_Factory(newsFeedViewPagerHostRepositoryProvider, coroutineDispatcherProvider);
  }

  public static GetBhaskarGamesVisitedUseCase newInstance(
      NewsFeedViewPagerHostRepository newsFeedViewPagerHostRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetBhaskarGamesVisitedUseCase(newsFeedViewPagerHostRepository, coroutineDispatcher);
  }
}
