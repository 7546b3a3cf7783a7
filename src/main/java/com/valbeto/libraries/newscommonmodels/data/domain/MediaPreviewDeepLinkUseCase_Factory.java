/*
 * In this Dagger factory, get() reads the dispatcher provider each time and builds the use case
 * through newInstance, the one constructor call.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a MediaPreviewDeepLinkUseCase from a single dispatcher provider. Each get() creates a new use case.
 */
public final class MediaPreviewDeepLinkUseCase_Factory implements Factory<MediaPreviewDeepLinkUseCase> {
  /**
   * This provider is the only input, and nothing is read from it before the first get().
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MediaPreviewDeepLinkUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaPreviewDeepLinkUseCase get() {
    return newInstance(dispatcherProvider.get());
  }

  public static MediaPreviewDeepLinkUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MediaPreviewDeepLinkUseCase_Factory(dispatcherProvider);
  }

  /**
   * This lets code with a dispatcher in hand build the use case without a provider.
   */
  public static MediaPreviewDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new MediaPreviewDeepLinkUseCase(dispatcher);
  }
}
