/*
 * Builds NewsDetailShareUseCase from a ShareUtils provider, and get() reads the provider and
 * constructs a new use case each time. create and newInstance offer the same construction, from a
 * provider or from a ready ShareUtils.
 */
package com.valbeto.features.newsfeed.detail.domain;

import app.watermark.ShareUtils;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NewsDetailShareUseCase_Factory implements Factory<NewsDetailShareUseCase> {
  private final Provider<ShareUtils> shareUtilsProvider;

  public NewsDetailShareUseCase_Factory(Provider<ShareUtils> shareUtilsProvider) {
    this.shareUtilsProvider = shareUtilsProvider;
  }

  @Override
  public NewsDetailShareUseCase get() {
    return newInstance(shareUtilsProvider.get());
  }

  public static NewsDetailShareUseCase_Factory create(Provider<ShareUtils> shareUtilsProvider) {
    return new NewsDetailShareUseCase_Factory(shareUtilsProvider);
  }

  public static NewsDetailShareUseCase newInstance(ShareUtils shareUtils) {
    return new NewsDetailShareUseCase(shareUtils);
  }
}
