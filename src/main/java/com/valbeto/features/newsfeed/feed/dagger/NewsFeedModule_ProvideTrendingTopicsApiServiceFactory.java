/*
 * Produces TrendingTopicsApiService objects by handing a Retrofit to NewsFeedModule. get()
 * resolves Retrofit from its provider and passes it to the static helper, which makes the module
 * call and refuses a null service.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService;

public final class NewsFeedModule_ProvideTrendingTopicsApiServiceFactory implements Factory<TrendingTopicsApiService> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideTrendingTopicsApiServiceFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrendingTopicsApiService get() {
    // Nothing is cached here, so each call fetches Retrofit and asks the module again. The
    // Retrofit is fetched first because it is an argument.
    return provideTrendingTopicsApiService(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideTrendingTopicsApiServiceFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideTrendingTopicsApiServiceFactory(module, retrofitProvider);
  }

  public static TrendingTopicsApiService provideTrendingTopicsApiService(NewsFeedModule instance,
      Retrofit retrofit) {
    TrendingTopicsApiService service = instance.provideTrendingTopicsApiService(retrofit);
    // A null from the module throws NullPointerException.
    Preconditions.checkNotNull(service);
    return service;
  }
}
