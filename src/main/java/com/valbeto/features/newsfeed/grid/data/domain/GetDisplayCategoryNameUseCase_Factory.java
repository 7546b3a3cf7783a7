/*
 * Builds GetDisplayCategoryNameUseCase objects for Dagger. get() asks the stored Providers for a
 * SubCatStoriesByCategoryRepository and a CoroutineDispatcher and hands them to newInstance, which
 * calls the constructor with the repository first. The same repository type also feeds
 * FetchSubCategoriesStoriesUseCase. Whether both use cases receive one shared object depends on
 * the Provider.
 */
package com.valbeto.features.newsfeed.grid.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository;

public final class GetDisplayCategoryNameUseCase_Factory implements Factory<GetDisplayCategoryNameUseCase> {
  private final Provider<SubCatStoriesByCategoryRepository> categoryGridRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetDisplayCategoryNameUseCase_Factory(
      Provider<SubCatStoriesByCategoryRepository> categoryGridRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.categoryGridRepositoryProvider = categoryGridRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetDisplayCategoryNameUseCase get() {
    // Each call builds a new use case. The repository Provider is queried before the dispatcher
    // Provider because arguments are evaluated left to right.
    return newInstance(categoryGridRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GetDisplayCategoryNameUseCase_Factory create(
      Provider<SubCatStoriesByCategoryRepository> categoryGridRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetDisplayCategoryNameUseCase_Factory(categoryGridRepositoryProvider, dispatcherProvider);
  }

  public static GetDisplayCategoryNameUseCase newInstance(
      SubCatStoriesByCategoryRepository categoryGridRepository, CoroutineDispatcher dispatcher) {
    return new GetDisplayCategoryNameUseCase(categoryGridRepository, dispatcher);
  }
}
