/*
 * Dagger factory that builds a FeedHeaderRefreshUseCase around an AutoFeedHeaderRefreshHandler. On
 * each call, get asks the stored provider for a handler and wraps it with newInstance. The use
 * case therefore gets whatever instance that provider returns, shared or new, while the use case
 * object itself is new every time.
 */
package com.valbeto.features.newsfeed.feedheader.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedHeaderRefreshUseCase_Factory implements Factory<FeedHeaderRefreshUseCase> {
  private final Provider<AutoFeedHeaderRefreshHandler> autoFeedHeaderRefreshHandlerProvider;

  public FeedHeaderRefreshUseCase_Factory(
      Provider<AutoFeedHeaderRefreshHandler> autoFeedHeaderRefreshHandlerProvider) {
    this.autoFeedHeaderRefreshHandlerProvider = autoFeedHeaderRefreshHandlerProvider;
  }

  public static FeedHeaderRefreshUseCase_Factory create(
      Provider<AutoFeedHeaderRefreshHandler> autoFeedHeaderRefreshHandlerProvider) {
    return new FeedHeaderRefreshUseCase_Factory(autoFeedHeaderRefreshHandlerProvider);
  }

  public static FeedHeaderRefreshUseCase newInstance(
      AutoFeedHeaderRefreshHandler autoFeedHeaderRefreshHandler) {
    return new FeedHeaderRefreshUseCase(autoFeedHeaderRefreshHandler);
  }

  @Override
  public FeedHeaderRefreshUseCase get() {
    return newInstance(autoFeedHeaderRefreshHandlerProvider.get());
  }
}
