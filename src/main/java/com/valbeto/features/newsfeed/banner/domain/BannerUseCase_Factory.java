/*
 * Assembles BannerUseCase objects from a BannerRepository, a LocationRepository, an AppInfo2 and a
 * CoroutineDispatcher. Each dependency has its own provider field; get() resolves all four in that
 * order and passes them to newInstance, the single place this factory calls the use case
 * constructor, giving a new instance per call. create() wraps the four providers without resolving
 * any of them.
 */
package com.valbeto.features.newsfeed.banner.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import app.location.data.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository;

import app.base.AppInfo2;

public final class BannerUseCase_Factory implements Factory<BannerUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  /**
   * Supplies the LocationRepository passed as the use case's second constructor argument.
   */
  private final Provider<LocationRepository> locationCommonLocalDatasourceProvider;

  private final Provider<AppInfo2> appInfoProvider;

  /**
   * The dispatcher is injected rather than fixed, so which dispatcher the use case receives is
   * decided by the CoroutineDispatcher binding.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BannerUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider,
      Provider<LocationRepository> locationCommonLocalDatasourceProvider,
      Provider<AppInfo2> appInfoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.locationCommonLocalDatasourceProvider = locationCommonLocalDatasourceProvider;
    this.appInfoProvider = appInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BannerUseCase get() {
    return newInstance(bannerRepositoryProvider.get(), locationCommonLocalDatasourceProvider.get(), appInfoProvider.get(), dispatcherProvider.get());
  }

  public static BannerUseCase_Factory create(Provider<BannerRepository> bannerRepositoryProvider,
      Provider<LocationRepository> locationCommonLocalDatasourceProvider,
      Provider<AppInfo2> appInfoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BannerUseCase_Factory(bannerRepositoryProvider, locationCommonLocalDatasourceProvider, appInfoProvider, dispatcherProvider);
  }

  public static BannerUseCase newInstance(BannerRepository bannerRepository,
      LocationRepository locationRepository, AppInfo2 appInfo, CoroutineDispatcher dispatcher) {
    return new BannerUseCase(bannerRepository, locationRepository, appInfo, dispatcher);
  }
}
