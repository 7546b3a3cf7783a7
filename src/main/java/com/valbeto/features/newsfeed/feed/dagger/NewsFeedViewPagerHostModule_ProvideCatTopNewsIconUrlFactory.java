/*
 * Returns the String from NewsFeedViewPagerHostModule.provideCatTopNewsIconUrl on each get(),
 * going through the static provideCatTopNewsIconUrl.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

public final class NewsFeedViewPagerHostModule_ProvideCatTopNewsIconUrlFactory implements Factory {
  private final NewsFeedViewPagerHostModule module;

  public NewsFeedViewPagerHostModule_ProvideCatTopNewsIconUrlFactory(
      NewsFeedViewPagerHostModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCatTopNewsIconUrl(module);
  }

  public static NewsFeedViewPagerHostModule_ProvideCatTopNewsIconUrlFactory create(
      NewsFeedViewPagerHostModule module) {
    return new NewsFeedViewPagerHostModule_ProvideCatTopNewsIconUrlFactory(module);
  }

  /**
   * Unlike the other provide methods in these factories, no null check is made here. Whatever the
   * module returns, null included, goes straight to the caller.
   */
  public static String provideCatTopNewsIconUrl(NewsFeedViewPagerHostModule instance) {
    return instance.provideCatTopNewsIconUrl();
  }
}
