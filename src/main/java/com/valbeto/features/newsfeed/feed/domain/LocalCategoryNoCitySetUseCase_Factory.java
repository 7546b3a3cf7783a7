/*
 * Supplies LocalCategoryNoCitySetUseCase objects to Dagger, combining a NewsFeedTabItemsRepository
 * with a coroutine dispatcher. The constructor keeps both providers, and get() fetches from each
 * before handing the pair to newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedTabItemsRepository;

public final class LocalCategoryNoCitySetUseCase_Factory implements Factory<LocalCategoryNoCitySetUseCase> {
  private final Provider<NewsFeedTabItemsRepository> newsFeedTabItemsRepositoryProvider;

  /**
   * Whatever dispatcher this provider yields is what the use case receives; the factory adds no
   * default of its own.
   */
  private final Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider;

  public LocalCategoryNoCitySetUseCase_Factory(
      Provider<NewsFeedTabItemsRepository> newsFeedTabItemsRepositoryProvider,
      Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider) {
    this.newsFeedTabItemsRepositoryProvider = newsFeedTabItemsRepositoryProvider;
    this.defaultCoroutineDispatcherProvider = defaultCoroutineDispatcherProvider;
  }

  @Override
  public LocalCategoryNoCitySetUseCase get() {
    // Fetches the tab items repository, then the dispatcher, and returns a brand-new use case.
    return newInstance(newsFeedTabItemsRepositoryProvider.get(), defaultCoroutineDispatcherProvider.get());
  }

  public static LocalCategoryNoCitySetUseCase_Factory create(
      Provider<NewsFeedTabItemsRepository> newsFeedTabItemsRepositoryProvider,
      Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider) {
    return new LocalCategoryNoCitySetUseCase_Factory(newsFeedTabItemsRepositoryProvider, defaultCoroutineDispatcherProvider);
  }

  /**
   * The parameter order, repository then dispatcher, must track the use case constructor.
   */
  public static LocalCategoryNoCitySetUseCase newInstance(
      NewsFeedTabItemsRepository newsFeedTabItemsRepository, CoroutineDispatcher defaultCoroutineDispatcher) {
    return new LocalCategoryNoCitySetUseCase(newsFeedTabItemsRepository, defaultCoroutineDispatcher);
  }
}
