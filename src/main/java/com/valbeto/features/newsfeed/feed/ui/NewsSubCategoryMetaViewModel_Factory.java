/*
 * Dagger factory that creates NewsSubCategoryMetaViewModel from a FeedSource and a
 * GetSubCategoryMetaUseCase, resolving both providers only when get is called and constructing
 * through newInstance.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.features.newsfeed.feed.domain.GetSubCategoryMetaUseCase;
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsSubCategoryMetaViewModel_Factory implements Factory<NewsSubCategoryMetaViewModel> {
  private final Provider<FeedSource> feedSourceProvider;

  private final Provider<GetSubCategoryMetaUseCase> getSubCategoryMetaUseCaseProvider;

  public NewsSubCategoryMetaViewModel_Factory(Provider<FeedSource> feedSourceProvider,
      Provider<GetSubCategoryMetaUseCase> getSubCategoryMetaUseCaseProvider) {
    this.feedSourceProvider = feedSourceProvider;
    this.getSubCategoryMetaUseCaseProvider = getSubCategoryMetaUseCaseProvider;
  }

  @Override
  public NewsSubCategoryMetaViewModel get() {
    return newInstance(feedSourceProvider.get(), getSubCategoryMetaUseCaseProvider.get());
  }

  /**
   * Only stores the two providers; neither is called here.
   */
  public static NewsSubCategoryMetaViewModel_Factory create(
      Provider<FeedSource> feedSourceProvider,
      Provider<GetSubCategoryMetaUseCase> getSubCategoryMetaUseCaseProvider) {
    return new NewsSubCategoryMetaViewModel_Factory(feedSourceProvider, getSubCategoryMetaUseCaseProvider);
  }

  /**
   * Argument order is feed source then use case, matching the view model constructor.
   */
  public static NewsSubCategoryMetaViewModel newInstance(FeedSource feedSource,
      GetSubCategoryMetaUseCase getSubCategoryMetaUseCase) {
    return new NewsSubCategoryMetaViewModel(feedSource, getSubCategoryMetaUseCase);
  }
}
