/*
 * Builds BannerLocalDataSource objects for the dependency graph from two database adapters. Each
 * get() call resolves both providers and passes the results through newInstance, so every call
 * constructs a new data source, while create() only wraps the providers without resolving them.
 */
package com.valbeto.features.newsfeed.banner.data.localdatasource;

import app.database.adapters.BannerDataSource;
import app.database.adapters.BannerCategoryMappingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BannerLocalDataSource_Factory implements Factory<BannerLocalDataSource> {
  private final Provider<BannerCategoryMappingDataSource> bannerDaoProvider;

  private final Provider<BannerDataSource> bannerStatusDaoProvider;

  public BannerLocalDataSource_Factory(Provider<BannerCategoryMappingDataSource> bannerDaoProvider,
      Provider<BannerDataSource> bannerStatusDaoProvider) {
    this.bannerDaoProvider = bannerDaoProvider;
    this.bannerStatusDaoProvider = bannerStatusDaoProvider;
  }

  @Override
  public BannerLocalDataSource get() {
    // Argument order matters here: the category mapping adapter goes first and the banner adapter
    // second, matching the constructor, whatever the field names suggest.
    return newInstance(bannerDaoProvider.get(), bannerStatusDaoProvider.get());
  }

  public static BannerLocalDataSource_Factory create(
      Provider<BannerCategoryMappingDataSource> bannerDaoProvider,
      Provider<BannerDataSource> bannerStatusDaoProvider) {
    return new BannerLocalDataSource_Factory(bannerDaoProvider, bannerStatusDaoProvider);
  }

  public static BannerLocalDataSource newInstance(BannerCategoryMappingDataSource bannerDao,
      BannerDataSource bannerStatusDao) {
    return new BannerLocalDataSource(bannerDao, bannerStatusDao);
  }
}
