/*
 * Supplies BannerApiService instances to the dependency graph by asking BannerModule to build one
 * from a Retrofit instance. get() pulls a Retrofit from its provider on every call and hands both
 * to the static provideIplBannerApiService, which delegates to the module and rejects a null
 * result.
 */
package com.valbeto.features.newsfeed.banner.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerApiService;

public final class BannerModule_ProvideIplBannerApiServiceFactory implements Factory<BannerApiService> {
  private final BannerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BannerModule_ProvideIplBannerApiServiceFactory(BannerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerApiService get() {
    return provideIplBannerApiService(module, retrofitProvider.get());
  }

  public static BannerModule_ProvideIplBannerApiServiceFactory create(BannerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BannerModule_ProvideIplBannerApiServiceFactory(module, retrofitProvider);
  }

  public static BannerApiService provideIplBannerApiService(BannerModule instance,
      Retrofit retrofit) {
    BannerApiService service = instance.provideIplBannerApiService(retrofit);
    // Throws if the module method returned null, so callers of get() never receive a null service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
