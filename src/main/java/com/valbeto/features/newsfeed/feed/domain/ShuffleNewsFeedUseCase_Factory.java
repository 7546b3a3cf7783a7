/*
 * Creates ShuffleNewsFeedUseCase objects from a NewsFeedRepository provider and a
 * CoroutineDispatcher provider; get resolves both and delegates to newInstance, while create
 * offers a static way to build the factory itself.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class ShuffleNewsFeedUseCase_Factory implements Factory<ShuffleNewsFeedUseCase> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  /**
   * The dispatcher handed to the use case; which threads it runs on is decided by whatever binds
   * this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ShuffleNewsFeedUseCase_Factory(Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ShuffleNewsFeedUseCase get() {
    // The repository is resolved before the dispatcher, and every call returns a separate use case
    // instance.
    return newInstance(newsFeedRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ShuffleNewsFeedUseCase_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShuffleNewsFeedUseCase_Factory(newsFeedRepositoryProvider, dispatcherProvider);
  }

  public static ShuffleNewsFeedUseCase newInstance(NewsFeedRepository newsFeedRepository,
      CoroutineDispatcher dispatcher) {
    return new ShuffleNewsFeedUseCase(newsFeedRepository, dispatcher);
  }
}
