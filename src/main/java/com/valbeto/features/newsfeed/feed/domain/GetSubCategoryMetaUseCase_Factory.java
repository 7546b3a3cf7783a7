/*
 * Supplies GetSubCategoryMetaUseCase objects to Dagger from a dispatcher provider and a
 * NewsFeedRepository provider, which the constructor stores and get() reads each time it builds a
 * use case through newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class GetSubCategoryMetaUseCase_Factory implements Factory<GetSubCategoryMetaUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  public GetSubCategoryMetaUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
  }

  @Override
  public GetSubCategoryMetaUseCase get() {
    // The dispatcher is queried first here, the reverse of several neighbouring factories, because
    // the use case constructor takes it first.
    return newInstance(coroutineDispatcherProvider.get(), newsFeedRepositoryProvider.get());
  }

  public static GetSubCategoryMetaUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider) {
    return new GetSubCategoryMetaUseCase_Factory(coroutineDispatcherProvider, newsFeedRepositoryProvider);
  }

  /**
   * Creates the use case straight from objects already in hand, skipping the providers.
   */
  public static GetSubCategoryMetaUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      NewsFeedRepository newsFeedRepository) {
    return new GetSubCategoryMetaUseCase(coroutineDispatcher, newsFeedRepository);
  }
}
