/*
 * Builds the FeedCategory that NewsFeedViewPagerHostModule.provideTopNewsFeedCategory derives from
 * an icon URL String and a Context. get() resolves both providers and casts their values. It then
 * passes them to the static provideTopNewsFeedCategory, which rejects a null category. Both
 * providers are consulted again on every get().
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import com.valbeto.libraries.newscommonmodels.models.FeedCategory;

public final class NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory implements Factory {
  private final NewsFeedViewPagerHostModule module;

  /**
   * Raw provider whose value is cast to String in get(); any other type fails with
   * ClassCastException.
   */
  private final Provider catTopNewsIconUrlProvider;

  private final Provider appContextProvider;

  public NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory(
      NewsFeedViewPagerHostModule module, Provider catTopNewsIconUrlProvider,
      Provider appContextProvider) {
    this.module = module;
    this.catTopNewsIconUrlProvider = catTopNewsIconUrlProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FeedCategory get() {
    // Java evaluates arguments left to right, so the URL provider is called before the Context
    // provider. If the first call fails, the second is never made.
    return provideTopNewsFeedCategory(module, (String) catTopNewsIconUrlProvider.get(), (Context) appContextProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory create(
      NewsFeedViewPagerHostModule module, Provider catTopNewsIconUrlProvider,
      Provider appContextProvider) {
    return new NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory(module, catTopNewsIconUrlProvider, appContextProvider);
  }

  public static FeedCategory provideTopNewsFeedCategory(NewsFeedViewPagerHostModule instance,
      String catTopNewsIconUrl, Context appContext) {
    FeedCategory category = instance.provideTopNewsFeedCategory(catTopNewsIconUrl, appContext);
    // Only the returned category is checked. The catTopNewsIconUrl passed in is handed to the
    // module unchecked, so a null URL reaches it.
    Preconditions.checkNotNullFromProvides(category);
    return category;
  }
}
