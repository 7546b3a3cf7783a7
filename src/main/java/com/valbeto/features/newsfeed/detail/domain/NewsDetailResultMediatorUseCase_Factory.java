/*
 * Supplies NewsDetailResultMediatorUseCase instances for dependency injection. The factory holds
 * providers for the header-adding use case and a coroutine dispatcher, and each get() reads both
 * providers and passes the values to the constructor through newInstance.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NewsDetailResultMediatorUseCase_Factory implements Factory<NewsDetailResultMediatorUseCase> {
  private final Provider<AddHeaderToListUseCase> addHeaderToListUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NewsDetailResultMediatorUseCase_Factory(
      Provider<AddHeaderToListUseCase> addHeaderToListUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.addHeaderToListUseCaseProvider = addHeaderToListUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NewsDetailResultMediatorUseCase get() {
    // The providers are read on every call, so each get() returns a new use case built from
    // whatever the providers return at that moment.
    return newInstance(addHeaderToListUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static NewsDetailResultMediatorUseCase_Factory create(
      Provider<AddHeaderToListUseCase> addHeaderToListUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NewsDetailResultMediatorUseCase_Factory(addHeaderToListUseCaseProvider, dispatcherProvider);
  }

  /**
   * Builds the use case directly from ready values, without providers.
   */
  public static NewsDetailResultMediatorUseCase newInstance(
      AddHeaderToListUseCase addHeaderToListUseCase, CoroutineDispatcher dispatcher) {
    return new NewsDetailResultMediatorUseCase(addHeaderToListUseCase, dispatcher);
  }
}
