/*
 * In this Dagger factory, create() keeps the dispatcher provider, and get() reads it and goes
 * through newInstance, the only constructor call.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a OpenSubCategoryPageDeepLinkUseCase from a single dispatcher provider. Each get() creates a new use case.
 */
public final class OpenSubCategoryPageDeepLinkUseCase_Factory implements Factory<OpenSubCategoryPageDeepLinkUseCase> {
  /**
   * Whether every use case gets the same dispatcher depends on this provider's scope.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OpenSubCategoryPageDeepLinkUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OpenSubCategoryPageDeepLinkUseCase get() {
    return newInstance(dispatcherProvider.get());
  }

  /**
   * This only wraps the provider, and nothing is read until get().
   */
  public static OpenSubCategoryPageDeepLinkUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OpenSubCategoryPageDeepLinkUseCase_Factory(dispatcherProvider);
  }

  /**
   * This builds the use case directly from a dispatcher, with no provider involved.
   */
  public static OpenSubCategoryPageDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new OpenSubCategoryPageDeepLinkUseCase(dispatcher);
  }
}
