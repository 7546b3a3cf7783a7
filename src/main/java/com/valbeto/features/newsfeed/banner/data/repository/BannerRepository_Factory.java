/*
 * Supplies BannerRepository objects built from a BannerLocalDataSource alone; no remote data
 * source is passed in here. get() resolves the local data source provider each time and delegates
 * to newInstance, which constructs a new repository per call.
 */
package com.valbeto.features.newsfeed.banner.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.banner.data.localdatasource.BannerLocalDataSource;

public final class BannerRepository_Factory implements Factory<BannerRepository> {
  private final Provider<BannerLocalDataSource> bannerLocalDataSourceProvider;

  public BannerRepository_Factory(Provider<BannerLocalDataSource> bannerLocalDataSourceProvider) {
    this.bannerLocalDataSourceProvider = bannerLocalDataSourceProvider;
  }

  @Override
  public BannerRepository get() {
    return newInstance(bannerLocalDataSourceProvider.get());
  }

  public static BannerRepository_Factory create(
      Provider<BannerLocalDataSource> bannerLocalDataSourceProvider) {
    return new BannerRepository_Factory(bannerLocalDataSourceProvider);
  }

  public static BannerRepository newInstance(BannerLocalDataSource bannerLocalDataSource) {
    return new BannerRepository(bannerLocalDataSource);
  }
}
