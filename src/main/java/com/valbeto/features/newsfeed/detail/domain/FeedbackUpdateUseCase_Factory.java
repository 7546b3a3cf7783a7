/*
 * Dagger factory for FeedbackUpdateUseCase, which needs only a CoroutineDispatcher. get() resolves
 * the dispatcher and constructs the use case through newInstance.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackUpdateUseCase_Factory implements Factory<FeedbackUpdateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FeedbackUpdateUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeedbackUpdateUseCase get() {
    // Each call resolves the dispatcher again and returns a new use case.
    return newInstance(dispatcherProvider.get());
  }

  public static FeedbackUpdateUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FeedbackUpdateUseCase_Factory(dispatcherProvider);
  }

  /**
   * Lets a caller holding a dispatcher construct the use case without the provider.
   */
  public static FeedbackUpdateUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new FeedbackUpdateUseCase(dispatcher);
  }
}
