/*
 * In this Dagger factory, create() keeps the dispatcher and screen-info providers, and each get()
 * reads both and constructs the use case through newInstance.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import app.screen3.ScreenInfo;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds VideoStoryDeepLinkUseCase on the dispatcher and for the screen its providers give.
 */
public final class VideoStoryDeepLinkUseCase_Factory implements Factory<VideoStoryDeepLinkUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;
  /**
   * This is read on each get(), so each use case carries whatever screen info the provider returns
   * at that moment.
   */
  private final Provider<ScreenInfo> screenInfoProvider;

  public VideoStoryDeepLinkUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<ScreenInfo> screenInfoProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public VideoStoryDeepLinkUseCase get() {
    // The arguments follow the constructor's order: the dispatcher, then the screen info.
    return newInstance(dispatcherProvider.get(), screenInfoProvider.get());
  }

  public static VideoStoryDeepLinkUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<ScreenInfo> screenInfoProvider) {
    return new VideoStoryDeepLinkUseCase_Factory(dispatcherProvider, screenInfoProvider);
  }

  /**
   * This is direct construction for callers that already hold both values.
   */
  public static VideoStoryDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher, ScreenInfo screenInfo) {
    return new VideoStoryDeepLinkUseCase(dispatcher, screenInfo);
  }
}
