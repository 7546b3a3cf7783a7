/*
 * Produces the FeedCategoriesAPIService for the news feed from a Retrofit instance via
 * NewsFeedModule. An instance factory serves the injection graph, and a static helper lets other
 * code do the same work without one.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService;

public final class NewsFeedModule_ProvideFeedCategoriesAPIServiceFactory implements Factory<FeedCategoriesAPIService> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideFeedCategoriesAPIServiceFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedCategoriesAPIService get() {
    return provideFeedCategoriesAPIService(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideFeedCategoriesAPIServiceFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideFeedCategoriesAPIServiceFactory(module, retrofitProvider);
  }

  /**
   * Works without a factory: give it the module and a ready Retrofit, and it makes the same module
   * call and null check as get().
   */
  public static FeedCategoriesAPIService provideFeedCategoriesAPIService(NewsFeedModule instance,
      Retrofit retrofit) {
    FeedCategoriesAPIService service = instance.provideFeedCategoriesAPIService(retrofit);
    // A null service fails fast with NullPointerException.
    Preconditions.checkNotNull(service);
    return service;
  }
}
