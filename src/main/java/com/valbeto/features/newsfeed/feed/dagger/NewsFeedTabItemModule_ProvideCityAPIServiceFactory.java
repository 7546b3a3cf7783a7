/*
 * Builds a CityAPIService from a Retrofit instance. get() pulls Retrofit from retrofitProvider,
 * then passes it with the module to the static provideCityAPIService, which asks the module for
 * the service and rejects null. The Retrofit lookup repeats on every get(), so any reuse depends
 * on retrofitProvider and the module.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityAPIService;

public final class NewsFeedTabItemModule_ProvideCityAPIServiceFactory implements Factory {
  private final NewsFeedTabItemModule module;

  /**
   * Raw provider; get() casts its result to Retrofit, so a provider yielding another type fails
   * with ClassCastException.
   */
  private final Provider retrofitProvider;

  public NewsFeedTabItemModule_ProvideCityAPIServiceFactory(NewsFeedTabItemModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CityAPIService get() {
    return provideCityAPIService(module, (Retrofit) retrofitProvider.get());
  }

  public static NewsFeedTabItemModule_ProvideCityAPIServiceFactory create(NewsFeedTabItemModule module,
      Provider retrofitProvider) {
    return new NewsFeedTabItemModule_ProvideCityAPIServiceFactory(module, retrofitProvider);
  }

  public static CityAPIService provideCityAPIService(NewsFeedTabItemModule instance,
      Retrofit retrofit) {
    CityAPIService service = instance.provideCityAPIService(retrofit);
    // A null service from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
