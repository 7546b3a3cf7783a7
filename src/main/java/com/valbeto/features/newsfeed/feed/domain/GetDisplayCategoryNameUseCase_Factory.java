/*
 * Supplies GetDisplayCategoryNameUseCase objects to Dagger. Two providers, for the news feed
 * repository and a dispatcher, are stored once; each get() reads both and forwards them to
 * newInstance, which calls the constructor.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class GetDisplayCategoryNameUseCase_Factory implements Factory<GetDisplayCategoryNameUseCase> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetDisplayCategoryNameUseCase_Factory(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetDisplayCategoryNameUseCase get() {
    // No caching happens here, so each call yields a separate use case instance.
    return newInstance(newsFeedRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GetDisplayCategoryNameUseCase_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetDisplayCategoryNameUseCase_Factory(newsFeedRepositoryProvider, dispatcherProvider);
  }

  /**
   * Order is repository then dispatcher; the two types differ, so a swap would not compile.
   */
  public static GetDisplayCategoryNameUseCase newInstance(NewsFeedRepository newsFeedRepository,
      CoroutineDispatcher dispatcher) {
    return new GetDisplayCategoryNameUseCase(newsFeedRepository, dispatcher);
  }
}
