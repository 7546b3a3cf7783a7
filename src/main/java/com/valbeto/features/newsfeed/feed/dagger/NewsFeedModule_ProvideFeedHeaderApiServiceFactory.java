/*
 * Yields FeedHeaderApiService objects. get() obtains Retrofit from its provider and passes it,
 * with the held NewsFeedModule, to the static provide method, which calls the module and checks
 * that the result is not null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderApiService;

public final class NewsFeedModule_ProvideFeedHeaderApiServiceFactory implements Factory<FeedHeaderApiService> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideFeedHeaderApiServiceFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedHeaderApiService get() {
    // The Retrofit is fetched before the module is called, since it is an argument; if that
    // provider fails, the module never runs.
    return provideFeedHeaderApiService(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideFeedHeaderApiServiceFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideFeedHeaderApiServiceFactory(module, retrofitProvider);
  }

  public static FeedHeaderApiService provideFeedHeaderApiService(NewsFeedModule instance,
      Retrofit retrofit) {
    FeedHeaderApiService service = instance.provideFeedHeaderApiService(retrofit);
    Preconditions.checkNotNull(service);
    return service;
  }
}
