/*
 * Supplies the FeedCategoriesAPIService by asking FeedCategoryModule to build it from the Retrofit
 * instance the provider returns. get() first fetches Retrofit and then delegates to the static
 * helper. Because of that, the module call and its null check run the same way whether a caller
 * goes through get() or calls the helper directly.
 */
package com.valbeto.features.newsfeed.categoires.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService;

public final class FeedCategoryModule_ProvideFeedCategoriesAPIServiceFactory implements Factory {
  private final FeedCategoryModule module;
  private final Provider retrofitProvider;

  public FeedCategoryModule_ProvideFeedCategoriesAPIServiceFactory(FeedCategoryModule feedCategoryModule, Provider provider) {
    this.module = feedCategoryModule;
    this.retrofitProvider = provider;
  }

  public static FeedCategoryModule_ProvideFeedCategoriesAPIServiceFactory create(FeedCategoryModule feedCategoryModule, Provider provider) {
    return new FeedCategoryModule_ProvideFeedCategoriesAPIServiceFactory(feedCategoryModule, provider);
  }

  /**
   * The module owns how the service is built; this helper only adds the non-null guarantee on top
   * of it.
   */
  public static FeedCategoriesAPIService provideFeedCategoriesAPIService(FeedCategoryModule feedCategoryModule, Retrofit retrofit) {
    FeedCategoriesAPIService service = feedCategoryModule.provideFeedCategoriesAPIService(retrofit);
    // Throws NullPointerException right away if the module returned null, rather than handing a
    // null service on to whatever depends on it.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public FeedCategoriesAPIService get() {
    return provideFeedCategoriesAPIService(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
