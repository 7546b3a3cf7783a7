/*
 * Supplies GenericFeedCardDismissUseCase objects to Dagger from a NewsFeedRepository provider and
 * a dispatcher provider, stored in final fields at construction and read on each get().
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class GenericFeedCardDismissUseCase_Factory implements Factory<GenericFeedCardDismissUseCase> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GenericFeedCardDismissUseCase_Factory(Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GenericFeedCardDismissUseCase get() {
    // Both providers are asked again on every call; the factory keeps no instance of its own.
    return newInstance(newsFeedRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GenericFeedCardDismissUseCase_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GenericFeedCardDismissUseCase_Factory(newsFeedRepositoryProvider, dispatcherProvider);
  }

  /**
   * Repository first, dispatcher second, matching the use case constructor; a new object is
   * returned on each call.
   */
  public static GenericFeedCardDismissUseCase newInstance(NewsFeedRepository newsFeedRepository,
      CoroutineDispatcher dispatcher) {
    return new GenericFeedCardDismissUseCase(newsFeedRepository, dispatcher);
  }
}
