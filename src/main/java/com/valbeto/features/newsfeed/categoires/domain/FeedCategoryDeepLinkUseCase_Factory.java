/*
 * Supplies FeedCategoryDeepLinkUseCase instances from a single CoroutineDispatcher provider. get
 * reads the provider and hands the dispatcher to newInstance, which calls the constructor.
 */
package com.valbeto.features.newsfeed.categoires.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedCategoryDeepLinkUseCase_Factory implements Factory<FeedCategoryDeepLinkUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FeedCategoryDeepLinkUseCase_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeedCategoryDeepLinkUseCase get() {
    // A new use case is built on every call, even when the provider returns the same dispatcher.
    return newInstance(dispatcherProvider.get());
  }

  public static FeedCategoryDeepLinkUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FeedCategoryDeepLinkUseCase_Factory(dispatcherProvider);
  }

  public static FeedCategoryDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new FeedCategoryDeepLinkUseCase(dispatcher);
  }
}
