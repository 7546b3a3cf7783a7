/*
 * In this Dagger factory, create() stores the dispatcher provider, and every get() reads it and
 * constructs the use case through newInstance.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds OpenCategoryFeedPageDeepLinkUseCase on the dispatcher its provider gives.
 */
public final class OpenCategoryFeedPageDeepLinkUseCase_Factory implements Factory<OpenCategoryFeedPageDeepLinkUseCase> {
  /**
   * The provider's scope decides whether all the use cases run on one shared dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OpenCategoryFeedPageDeepLinkUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OpenCategoryFeedPageDeepLinkUseCase get() {
    // Nothing is cached here, so each call repeats the provider read and the construction.
    return newInstance(dispatcherProvider.get());
  }

  public static OpenCategoryFeedPageDeepLinkUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OpenCategoryFeedPageDeepLinkUseCase_Factory(dispatcherProvider);
  }

  /**
   * This is the direct path for callers that hold a dispatcher.
   */
  public static OpenCategoryFeedPageDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new OpenCategoryFeedPageDeepLinkUseCase(dispatcher);
  }
}
