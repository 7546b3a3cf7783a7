/*
 * In this Dagger factory, create() wraps a dispatcher provider and a screen-info provider, get()
 * reads both and hands them to newInstance, and newInstance is the only place the constructor is
 * called.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import app.screen3.ScreenInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a CategoryDeepLinkUseCase from a dispatcher and the screen info. Each get() creates a new
 * use case.
 */
public final class CategoryDeepLinkUseCase_Factory implements Factory<CategoryDeepLinkUseCase> {
  /**
   * This is read on every get(), so whether use cases share one dispatcher depends on this
   * provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ScreenInfo> screenInfoProvider;

  public CategoryDeepLinkUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ScreenInfo> screenInfoProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public CategoryDeepLinkUseCase get() {
    // The dispatcher comes first and the screen info second, as the constructor takes them.
    return newInstance(dispatcherProvider.get(), screenInfoProvider.get());
  }

  public static CategoryDeepLinkUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<ScreenInfo> screenInfoProvider) {
    return new CategoryDeepLinkUseCase_Factory(dispatcherProvider, screenInfoProvider);
  }

  /**
   * This skips the providers, for callers already holding both values.
   */
  public static CategoryDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher,
      ScreenInfo screenInfo) {
    return new CategoryDeepLinkUseCase(dispatcher, screenInfo);
  }
}
