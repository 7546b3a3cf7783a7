/*
 * Supplies NextArticleMergeUseCase instances whose only dependency is a coroutine dispatcher.
 * get() reads the dispatcher provider on each call and builds a new use case, and newInstance
 * accepts a ready dispatcher for direct construction.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NextArticleMergeUseCase_Factory implements Factory<NextArticleMergeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NextArticleMergeUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NextArticleMergeUseCase get() {
    // Nothing is cached, so two get() calls give two distinct use cases.
    return newInstance(dispatcherProvider.get());
  }

  public static NextArticleMergeUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NextArticleMergeUseCase_Factory(dispatcherProvider);
  }

  public static NextArticleMergeUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new NextArticleMergeUseCase(dispatcher);
  }
}
