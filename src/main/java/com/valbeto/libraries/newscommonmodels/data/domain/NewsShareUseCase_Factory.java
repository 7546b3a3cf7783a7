/*
 * In this Dagger factory, get() asks the ShareUtils provider and passes the result to newInstance,
 * which calls the constructor.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import app.watermark.ShareUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a NewsShareUseCase around the ShareUtils its provider supplies.
 */
public final class NewsShareUseCase_Factory implements Factory<NewsShareUseCase> {
  /**
   * This is read on each get(), so whether use cases share one ShareUtils is up to this provider.
   */
  private final Provider<ShareUtils> shareUtilsProvider;

  public NewsShareUseCase_Factory(Provider<ShareUtils> shareUtilsProvider) {
    this.shareUtilsProvider = shareUtilsProvider;
  }

  @Override
  public NewsShareUseCase get() {
    return newInstance(shareUtilsProvider.get());
  }

  public static NewsShareUseCase_Factory create(Provider<ShareUtils> shareUtilsProvider) {
    return new NewsShareUseCase_Factory(shareUtilsProvider);
  }

  /**
   * This constructs the use case directly from a ShareUtils already in hand.
   */
  public static NewsShareUseCase newInstance(ShareUtils shareUtils) {
    return new NewsShareUseCase(shareUtils);
  }
}
