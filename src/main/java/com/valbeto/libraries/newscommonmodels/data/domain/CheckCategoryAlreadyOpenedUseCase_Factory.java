/*
 * This Dagger factory has one dependency: the dispatcher provider kept by create() is read in
 * get() and passed to newInstance, which calls the constructor.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds CheckCategoryAlreadyOpenedUseCase on the dispatcher its provider gives.
 */
public final class CheckCategoryAlreadyOpenedUseCase_Factory implements Factory<CheckCategoryAlreadyOpenedUseCase> {
  /**
   * The provider is queried afresh on each get(), so its scope decides whether use cases share a
   * dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CheckCategoryAlreadyOpenedUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CheckCategoryAlreadyOpenedUseCase get() {
    return newInstance(dispatcherProvider.get());
  }

  public static CheckCategoryAlreadyOpenedUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CheckCategoryAlreadyOpenedUseCase_Factory(dispatcherProvider);
  }

  /**
   * This builds the use case directly, without a provider, for a dispatcher already in hand.
   */
  public static CheckCategoryAlreadyOpenedUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new CheckCategoryAlreadyOpenedUseCase(dispatcher);
  }
}
