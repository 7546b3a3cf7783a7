/*
 * Creates NewsFeedTrendingTopicHostViewModel objects from a TrendingTopicInfoParcel and a
 * TrendingTopicsUseCase. The factory keeps a provider for each. get() resolves the parcel first
 * and then the use case, and passes both to newInstance, which constructs a new view model per
 * call. create() only wraps the two providers and resolves nothing.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedTrendingTopicHostViewModel_Factory implements Factory<NewsFeedTrendingTopicHostViewModel> {
  private final Provider<TrendingTopicInfoParcel> trendingTopicInfoParcelProvider;

  private final Provider<TrendingTopicsUseCase> trendingTopicsUseCaseProvider;

  public NewsFeedTrendingTopicHostViewModel_Factory(
    Provider<TrendingTopicInfoParcel> trendingTopicInfoParcelProvider,
    Provider<TrendingTopicsUseCase> trendingTopicsUseCaseProvider) {
    this.trendingTopicInfoParcelProvider = trendingTopicInfoParcelProvider;
    this.trendingTopicsUseCaseProvider = trendingTopicsUseCaseProvider;
  }

  @Override
  public NewsFeedTrendingTopicHostViewModel get() {
    return newInstance(trendingTopicInfoParcelProvider.get(), trendingTopicsUseCaseProvider.get());
  }

  public static NewsFeedTrendingTopicHostViewModel_Factory create(
      Provider<TrendingTopicInfoParcel> trendingTopicInfoParcelProvider,
      Provider<TrendingTopicsUseCase> trendingTopicsUseCaseProvider) {
    return new NewsFeedTrendingTopicHostViewModel_Factory(trendingTopicInfoParcelProvider, trendingTopicsUseCaseProvider);
  }

  /**
   * The argument order, parcel then use case, matches both get() and the view model constructor;
   * keep all three aligned when changing dependencies.
   */
  public static NewsFeedTrendingTopicHostViewModel newInstance(
      TrendingTopicInfoParcel trendingTopicInfoParcel, TrendingTopicsUseCase trendingTopicsUseCase) {
    return new NewsFeedTrendingTopicHostViewModel(trendingTopicInfoParcel, trendingTopicsUseCase);
  }
}
