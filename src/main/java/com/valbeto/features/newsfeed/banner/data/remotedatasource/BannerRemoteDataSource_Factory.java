/*
 * Produces BannerRemoteDataSource objects backed by a BannerApiService. get() resolves the service
 * provider on each call and passes it to newInstance, so every call yields a new data source,
 * while create() only wraps the provider without resolving it.
 */
package com.valbeto.features.newsfeed.banner.data.remotedatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BannerRemoteDataSource_Factory implements Factory<BannerRemoteDataSource> {
  private final Provider<BannerApiService> bannerApiServiceProvider;

  public BannerRemoteDataSource_Factory(Provider<BannerApiService> bannerApiServiceProvider) {
    this.bannerApiServiceProvider = bannerApiServiceProvider;
  }

  @Override
  public BannerRemoteDataSource get() {
    return newInstance(bannerApiServiceProvider.get());
  }

  public static BannerRemoteDataSource_Factory create(
      Provider<BannerApiService> bannerApiServiceProvider) {
    return new BannerRemoteDataSource_Factory(bannerApiServiceProvider);
  }

  public static BannerRemoteDataSource newInstance(BannerApiService bannerApiService) {
    return new BannerRemoteDataSource(bannerApiService);
  }
}
