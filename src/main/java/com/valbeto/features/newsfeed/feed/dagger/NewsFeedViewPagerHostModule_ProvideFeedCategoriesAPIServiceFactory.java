/*
 * Creates a FeedCategoriesAPIService from Retrofit. get() fetches Retrofit from retrofitProvider
 * and casts it. It then calls the static provideFeedCategoriesAPIService, which has the module
 * build the service and stops on null. This class caches neither the Retrofit nor the service, so
 * each get() repeats both steps.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService;

public final class NewsFeedViewPagerHostModule_ProvideFeedCategoriesAPIServiceFactory implements Factory {
  private final NewsFeedViewPagerHostModule module;

  /**
   * Raw provider; its value is cast to Retrofit in get(), so a provider of another type fails with
   * ClassCastException.
   */
  private final Provider retrofitProvider;

  public NewsFeedViewPagerHostModule_ProvideFeedCategoriesAPIServiceFactory(
      NewsFeedViewPagerHostModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedCategoriesAPIService get() {
    return provideFeedCategoriesAPIService(module, (Retrofit) retrofitProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideFeedCategoriesAPIServiceFactory create(
      NewsFeedViewPagerHostModule module, Provider retrofitProvider) {
    return new NewsFeedViewPagerHostModule_ProvideFeedCategoriesAPIServiceFactory(module, retrofitProvider);
  }

  public static FeedCategoriesAPIService provideFeedCategoriesAPIService(
      NewsFeedViewPagerHostModule instance, Retrofit retrofit) {
    FeedCategoriesAPIService service = instance.provideFeedCategoriesAPIService(retrofit);
    // Throws NullPointerException here when the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
