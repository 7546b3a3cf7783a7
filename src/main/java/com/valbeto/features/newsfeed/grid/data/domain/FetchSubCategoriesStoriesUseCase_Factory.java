/*
 * Builds FetchSubCategoriesStoriesUseCase objects for Dagger. The factory keeps one Provider for
 * each dependency. get() pulls a CoroutineDispatcher and a SubCatStoriesByCategoryRepository from
 * those Providers and passes both to newInstance, which calls the use case constructor. The static
 * create() and newInstance() let callers wire the factory or build the use case directly.
 */
package com.valbeto.features.newsfeed.grid.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository;

public final class FetchSubCategoriesStoriesUseCase_Factory implements Factory<FetchSubCategoriesStoriesUseCase> {
  /**
   * Queried on every get() call; its result becomes the use case's first constructor argument.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<SubCatStoriesByCategoryRepository> categoryGridRepositoryProvider;

  public FetchSubCategoriesStoriesUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SubCatStoriesByCategoryRepository> categoryGridRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.categoryGridRepositoryProvider = categoryGridRepositoryProvider;
  }

  @Override
  public FetchSubCategoriesStoriesUseCase get() {
    // Java evaluates arguments left to right, so the dispatcher Provider is asked before the
    // repository Provider.
    return newInstance(coroutineDispatcherProvider.get(), categoryGridRepositoryProvider.get());
  }

  public static FetchSubCategoriesStoriesUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SubCatStoriesByCategoryRepository> categoryGridRepositoryProvider) {
    return new FetchSubCategoriesStoriesUseCase_Factory(coroutineDispatcherProvider, categoryGridRepositoryProvider);
  }

  public static FetchSubCategoriesStoriesUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      SubCatStoriesByCategoryRepository categoryGridRepository) {
    return new FetchSubCategoriesStoriesUseCase(coroutineDispatcher, categoryGridRepository);
  }
}
