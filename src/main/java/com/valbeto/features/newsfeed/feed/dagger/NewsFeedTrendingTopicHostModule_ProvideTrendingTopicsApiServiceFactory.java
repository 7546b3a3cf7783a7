/*
 * Produces a TrendingTopicsApiService from a Retrofit instance. get() first fetches Retrofit from
 * retrofitProvider and casts it. It then passes module and Retrofit to the static
 * provideTrendingTopicsApiService, which asks the module to build the service and rejects null.
 * Both the Retrofit lookup and the module call happen on each get(), so reuse of either object
 * relies on the provider and the module, not on this class.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService;

public final class NewsFeedTrendingTopicHostModule_ProvideTrendingTopicsApiServiceFactory implements Factory {
  private final NewsFeedTrendingTopicHostModule module;

  /**
   * Raw provider whose value is cast to Retrofit; a provider of another type fails at get() with
   * ClassCastException.
   */
  private final Provider retrofitProvider;

  public NewsFeedTrendingTopicHostModule_ProvideTrendingTopicsApiServiceFactory(
      NewsFeedTrendingTopicHostModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrendingTopicsApiService get() {
    return provideTrendingTopicsApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static NewsFeedTrendingTopicHostModule_ProvideTrendingTopicsApiServiceFactory create(
      NewsFeedTrendingTopicHostModule module, Provider retrofitProvider) {
    return new NewsFeedTrendingTopicHostModule_ProvideTrendingTopicsApiServiceFactory(module, retrofitProvider);
  }

  public static TrendingTopicsApiService provideTrendingTopicsApiService(
      NewsFeedTrendingTopicHostModule instance, Retrofit retrofit) {
    TrendingTopicsApiService service = instance.provideTrendingTopicsApiService(retrofit);
    // A null service from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
