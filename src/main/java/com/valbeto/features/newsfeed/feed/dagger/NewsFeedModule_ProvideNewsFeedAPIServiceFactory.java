/*
 * Builds the NewsFeedAPIService by handing a Retrofit to NewsFeedModule. get() resolves that
 * Retrofit from its provider and delegates to the static helper, which makes the module call and
 * rejects null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedAPIService;

public final class NewsFeedModule_ProvideNewsFeedAPIServiceFactory implements Factory<NewsFeedAPIService> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideNewsFeedAPIServiceFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsFeedAPIService get() {
    // Retrofit is obtained first because it is an argument; if that provider throws, the module is
    // never called.
    return provideNewsFeedAPIService(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideNewsFeedAPIServiceFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideNewsFeedAPIServiceFactory(module, retrofitProvider);
  }

  public static NewsFeedAPIService provideNewsFeedAPIService(NewsFeedModule instance,
      Retrofit retrofit) {
    NewsFeedAPIService service = instance.provideNewsFeedAPIService(retrofit);
    // A null service raises NullPointerException here.
    Preconditions.checkNotNull(service);
    return service;
  }
}
