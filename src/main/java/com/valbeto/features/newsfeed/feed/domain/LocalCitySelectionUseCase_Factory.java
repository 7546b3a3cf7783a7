/*
 * Supplies LocalCitySelectionUseCase objects to Dagger from a LocalCitySelectionRepository
 * provider and a dispatcher provider. Nothing is resolved at construction; get() reads both
 * providers and passes the values to newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.LocalCitySelectionRepository;

public final class LocalCitySelectionUseCase_Factory implements Factory<LocalCitySelectionUseCase> {
  private final Provider<LocalCitySelectionRepository> localCitySelectionRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LocalCitySelectionUseCase_Factory(
      Provider<LocalCitySelectionRepository> localCitySelectionRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localCitySelectionRepositoryProvider = localCitySelectionRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LocalCitySelectionUseCase get() {
    // Each call reads both providers anew, so the repository's lifetime is governed by how that
    // provider is bound, not by this factory.
    return newInstance(localCitySelectionRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static LocalCitySelectionUseCase_Factory create(
      Provider<LocalCitySelectionRepository> localCitySelectionRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LocalCitySelectionUseCase_Factory(localCitySelectionRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs the use case directly, and a fresh object results from every call.
   */
  public static LocalCitySelectionUseCase newInstance(
      LocalCitySelectionRepository localCitySelectionRepository, CoroutineDispatcher dispatcher) {
    return new LocalCitySelectionUseCase(localCitySelectionRepository, dispatcher);
  }
}
