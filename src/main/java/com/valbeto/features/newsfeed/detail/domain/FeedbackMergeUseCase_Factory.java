/*
 * Dagger factory for FeedbackMergeUseCase, whose only dependency is a CoroutineDispatcher. get()
 * resolves the dispatcher and constructs the use case through newInstance.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackMergeUseCase_Factory implements Factory<FeedbackMergeUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FeedbackMergeUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeedbackMergeUseCase get() {
    // A new use case is built on each call, with the dispatcher resolved at that moment.
    return newInstance(dispatcherProvider.get());
  }

  public static FeedbackMergeUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FeedbackMergeUseCase_Factory(dispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold a dispatcher.
   */
  public static FeedbackMergeUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new FeedbackMergeUseCase(dispatcher);
  }
}
