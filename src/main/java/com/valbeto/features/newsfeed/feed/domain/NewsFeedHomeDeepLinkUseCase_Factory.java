/*
 * Supplies NewsFeedHomeDeepLinkUseCase objects to Dagger from a coroutine dispatcher, a ScreenInfo
 * and a NewsFeedRepository. The constructor stores the three providers, and get() reads them in
 * order and passes the values to newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class NewsFeedHomeDeepLinkUseCase_Factory implements Factory<NewsFeedHomeDeepLinkUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * ScreenInfo comes from outside the news feed packages and is passed to the use case unchanged.
   */
  private final Provider<ScreenInfo> screenInfoProvider;

  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  public NewsFeedHomeDeepLinkUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.screenInfoProvider = screenInfoProvider;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
  }

  @Override
  public NewsFeedHomeDeepLinkUseCase get() {
    // Arguments are evaluated left to right: dispatcher, then screen info, then repository. Each
    // call returns a new use case.
    return newInstance(dispatcherProvider.get(), screenInfoProvider.get(), newsFeedRepositoryProvider.get());
  }

  public static NewsFeedHomeDeepLinkUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<ScreenInfo> screenInfoProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider) {
    return new NewsFeedHomeDeepLinkUseCase_Factory(dispatcherProvider, screenInfoProvider, newsFeedRepositoryProvider);
  }

  /**
   * The dispatcher comes first here, then screen info, then repository, as the use case
   * constructor expects.
   */
  public static NewsFeedHomeDeepLinkUseCase newInstance(CoroutineDispatcher dispatcher,
      ScreenInfo screenInfo, NewsFeedRepository newsFeedRepository) {
    return new NewsFeedHomeDeepLinkUseCase(dispatcher, screenInfo, newsFeedRepository);
  }
}
