/*
 * Yields the TrendingTopicInfoParcel that NewsFeedTrendingTopicHostModule returns. get() passes
 * the stored module to the static provideTrendingTopicInfoParcel, which calls the module and
 * insists on a non-null result. The factory keeps no parcel itself, so each get() consults the
 * module again.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel;

public final class NewsFeedTrendingTopicHostModule_ProvideTrendingTopicInfoParcelFactory implements Factory {
  private final NewsFeedTrendingTopicHostModule module;

  public NewsFeedTrendingTopicHostModule_ProvideTrendingTopicInfoParcelFactory(
      NewsFeedTrendingTopicHostModule module) {
    this.module = module;
  }

  @Override
  public TrendingTopicInfoParcel get() {
    return provideTrendingTopicInfoParcel(module);
  }

  public static NewsFeedTrendingTopicHostModule_ProvideTrendingTopicInfoParcelFactory create(
      NewsFeedTrendingTopicHostModule module) {
    return new NewsFeedTrendingTopicHostModule_ProvideTrendingTopicInfoParcelFactory(module);
  }

  public static TrendingTopicInfoParcel provideTrendingTopicInfoParcel(
      NewsFeedTrendingTopicHostModule instance) {
    TrendingTopicInfoParcel parcel = instance.provideTrendingTopicInfoParcel();
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(parcel);
    return parcel;
  }
}
