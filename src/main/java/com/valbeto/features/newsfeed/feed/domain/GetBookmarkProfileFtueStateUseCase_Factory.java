/*
 * Supplies GetBookmarkProfileFtueStateUseCase objects to Dagger, wiring a
 * NewsFeedViewPagerHostRepository and a dispatcher into the use case. create() and the constructor
 * store the providers, and get() reads them and delegates to newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository;

public final class GetBookmarkProfileFtueStateUseCase_Factory implements Factory<GetBookmarkProfileFtueStateUseCase> {
  /**
   * Unlike most factories in this package, the repository here is NewsFeedViewPagerHostRepository
   * rather than NewsFeedRepository.
   */
  private final Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetBookmarkProfileFtueStateUseCase_Factory(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsFeedViewPagerHostRepositoryProvider = newsFeedViewPagerHostRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetBookmarkProfileFtueStateUseCase get() {
    // Reads the repository provider before the dispatcher provider and builds a new use case from
    // the pair.
    return newInstance(newsFeedViewPagerHostRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GetBookmarkProfileFtueStateUseCase_Factory create(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetBookmarkProfileFtueStateUseCase_Factory(newsFeedViewPagerHostRepositoryProvider, dispatcherProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold both objects.
   */
  public static GetBookmarkProfileFtueStateUseCase newInstance(
      NewsFeedViewPagerHostRepository newsFeedViewPagerHostRepository, CoroutineDispatcher dispatcher) {
    return new GetBookmarkProfileFtueStateUseCase(newsFeedViewPagerHostRepository, dispatcher);
  }
}
