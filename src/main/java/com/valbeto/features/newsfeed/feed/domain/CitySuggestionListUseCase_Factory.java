/*
 * Supplies CitySuggestionListUseCase objects to Dagger. It keeps a CityRepository provider and a
 * dispatcher provider, and get() turns one value from each into a use case through newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.CityRepository;

public final class CitySuggestionListUseCase_Factory implements Factory<CitySuggestionListUseCase> {
  private final Provider<CityRepository> cityDataRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public CitySuggestionListUseCase_Factory(Provider<CityRepository> cityDataRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.cityDataRepositoryProvider = cityDataRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CitySuggestionListUseCase get() {
    // The repository comes first here, unlike the auto-refresh factories, which put the dispatcher
    // first; the order mirrors this use case's constructor.
    return newInstance(cityDataRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CitySuggestionListUseCase_Factory create(
      Provider<CityRepository> cityDataRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new CitySuggestionListUseCase_Factory(cityDataRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds a use case directly from existing objects, bypassing the providers, for callers that
   * already hold both.
   */
  public static CitySuggestionListUseCase newInstance(CityRepository cityDataRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new CitySuggestionListUseCase(cityDataRepository, coroutineDispatcher);
  }
}
