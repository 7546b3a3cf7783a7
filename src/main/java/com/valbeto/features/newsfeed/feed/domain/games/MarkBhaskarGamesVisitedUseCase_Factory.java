/*
 * Produces MarkBhaskarGamesVisitedUseCase instances from the same two kinds of dependency as the
 * get-visited use case factory: a NewsFeedViewPagerHostRepository and a CoroutineDispatcher.
 * Providers are stored at construction and resolved only when get runs.
 */
package com.valbeto.features.newsfeed.feed.domain.games;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository;

public final class MarkBhaskarGamesVisitedUseCase_Factory implements Factory<MarkBhaskarGamesVisitedUseCase> {
  private final Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public MarkBhaskarGamesVisitedUseCase_Factory(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.newsFeedViewPagerHostRepositoryProvider = newsFeedViewPagerHostRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MarkBhaskarGamesVisitedUseCase get() {
    // Left-to-right evaluation resolves the repository first, then the dispatcher; each call
    // creates a distinct use case object.
    return newInstance(newsFeedViewPagerHostRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static MarkBhaskarGamesVisitedUseCase_Factory create(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MarkBhaskarGamesVisitedUseCase_Factory(newsFeedViewPagerHostRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Static, so callers already holding both dependencies can build the use case without wrapping
   * them in providers.
   */
  public static MarkBhaskarGamesVisitedUseCase newInstance(
      NewsFeedViewPagerHostRepository newsFeedViewPagerHostRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new MarkBhaskarGamesVisitedUseCase(newsFeedViewPagerHostRepository, coroutineDispatcher);
  }
}
