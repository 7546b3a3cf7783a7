package com.valbeto.features.newsfeed.feed.dagger;

import Qh.b_2;
import Qh.d_2;

import Yc.f;

import android.content.Context;

import com.valbeto.libraries.newscommonmodels.models.FeedCategory;

/**
 * Factory for the top news FeedCategory; it combines the icon URL and the app Context, both
 * fetched from their providers on each get().
 */
public final class NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory implements b_2 {
  private final NewsFeedViewPagerHostModule module;

  private final d_2 catTopNewsIconUrlProvider;

  private final d_2 appContextProvider;

  public NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory(
      NewsFeedViewPagerHostModule module, d_2 catTopNewsIconUrlProvider,
      d_2 appContextProvider) {
    this.module = module;
    this.catTopNewsIconUrlProvider = catTopNewsIconUrlProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FeedCategory get() {
    // The icon URL provider is read before the Context provider, so if both providers have side
    // effects, they run in that order.
    return provideTopNewsFeedCategory(module, (String) catTopNewsIconUrlProvider.get(), (Context) appContextProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory create(
      NewsFeedViewPagerHostModule module, d_2 catTopNewsIconUrlProvider,
      d_2 appContextProvider) {
    return new NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory(module, catTopNewsIconUrlProvider, appContextProvider);
  }

  /**
   * The URL is passed through unchecked, as its own factory does not check it, so the module
   * receives whatever string that provider gives, including null.
   */
  public static FeedCategory provideTopNewsFeedCategory(NewsFeedViewPagerHostModule instance,
      String catTopNewsIconUrl, Context appContext) {
    FeedCategory category = instance.provideTopNewsFeedCategory(catTopNewsIconUrl, appContext);
    // The finished category passes through f.h before callers get it.
    f.h(category);
    return category;
  }
}
