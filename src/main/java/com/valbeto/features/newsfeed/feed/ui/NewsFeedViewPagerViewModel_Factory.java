/*
 * Dagger factory that builds NewsFeedViewPagerViewModel from eight providers covering feed
 * categories, an activity count delegate, category feed deep links, host telemetry, bookmark
 * profile FTUE state and Bhaskar games visited state. The providers are stored at construction and
 * read only in get, which asks each one for a value and passes all eight to newInstance, the
 * single place where the view model constructor is called. create is a static wrapper around the
 * constructor, and newInstance lets callers build the view model from ready values without
 * providers. Adding a dependency means changing the fields, constructor, create, get and
 * newInstance together, keeping the same parameter order throughout.
 */
package com.valbeto.features.newsfeed.feed.ui;

import app.session.DependencyContainer;
import com.valbeto.features.newsfeed.categoires.domain.FeedCategoriesUseCase;
import com.valbeto.features.newsfeed.feed.domain.GetBookmarkProfileFtueStateUseCase;
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase;
import com.valbeto.features.newsfeed.feed.domain.games.GetBhaskarGamesVisitedUseCase;
import com.valbeto.features.newsfeed.feed.domain.games.MarkBhaskarGamesVisitedUseCase;
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedViewPagerViewModel_Factory implements Factory<NewsFeedViewPagerViewModel> {
  private final Provider<FeedCategoriesUseCase> feedCategoriesUseCaseProvider;

  /**
   * Typed as DependencyContainer though named for an activity count delegate; whatever this
   * provider yields becomes newInstance's second argument.
   */
  private final Provider<DependencyContainer> activityCountDelegateProvider;

  private final Provider<OpenCategoryFeedPageDeepLinkUseCase> openCategoryFeedPageDeepLinkUseCaseProvider;

  private final Provider<NewsFeedHostTelemetry> newsFeedHostTelemetryProvider;

  private final Provider<GetBookmarkProfileFtueStateUseCase> getBookmarkProfileFtueStateUseCaseProvider;

  private final Provider<SetBookmarkProfileFtueStateUseCase> setBookmarkProfileFtueStateUseCaseProvider;

  private final Provider<GetBhaskarGamesVisitedUseCase> getBhaskarGamesVisitedUseCaseProvider;

  private final Provider<MarkBhaskarGamesVisitedUseCase> markBhaskarGamesVisitedUseCaseProvider;

  public NewsFeedViewPagerViewModel_Factory(
      Provider<FeedCategoriesUseCase> feedCategoriesUseCaseProvider,
      Provider<DependencyContainer> activityCountDelegateProvider,
      Provider<OpenCategoryFeedPageDeepLinkUseCase> openCategoryFeedPageDeepLinkUseCaseProvider,
      Provider<NewsFeedHostTelemetry> newsFeedHostTelemetryProvider,
      Provider<GetBookmarkProfileFtueStateUseCase> getBookmarkProfileFtueStateUseCaseProvider,
      Provider<SetBookmarkProfileFtueStateUseCase> setBookmarkProfileFtueStateUseCaseProvider,
      Provider<GetBhaskarGamesVisitedUseCase> getBhaskarGamesVisitedUseCaseProvider,
      Provider<MarkBhaskarGamesVisitedUseCase> markBhaskarGamesVisitedUseCaseProvider) {
    this.feedCategoriesUseCaseProvider = feedCategoriesUseCaseProvider;
    this.activityCountDelegateProvider = activityCountDelegateProvider;
    this.openCategoryFeedPageDeepLinkUseCaseProvider = openCategoryFeedPageDeepLinkUseCaseProvider;
    this.newsFeedHostTelemetryProvider = newsFeedHostTelemetryProvider;
    this.getBookmarkProfileFtueStateUseCaseProvider = getBookmarkProfileFtueStateUseCaseProvider;
    this.setBookmarkProfileFtueStateUseCaseProvider = setBookmarkProfileFtueStateUseCaseProvider;
    this.getBhaskarGamesVisitedUseCaseProvider = getBhaskarGamesVisitedUseCaseProvider;
    this.markBhaskarGamesVisitedUseCaseProvider = markBhaskarGamesVisitedUseCaseProvider;
  }

  @Override
  public NewsFeedViewPagerViewModel get() {
    return newInstance(feedCategoriesUseCaseProvider.get(), activityCountDelegateProvider.get(), openCategoryFeedPageDeepLinkUseCaseProvider.get(), newsFeedHostTelemetryProvider.get(), getBookmarkProfileFtueStateUseCaseProvider.get(), setBookmarkProfileFtueStateUseCaseProvider.get(), getBhaskarGamesVisitedUseCaseProvider.get(), markBhaskarGamesVisitedUseCaseProvider.get());
  }

  /**
   * Does not call any provider, so nothing is resolved until get.
   */
  public static NewsFeedViewPagerViewModel_Factory create(
      Provider<FeedCategoriesUseCase> feedCategoriesUseCaseProvider,
      Provider<DependencyContainer> activityCountDelegateProvider,
      Provider<OpenCategoryFeedPageDeepLinkUseCase> openCategoryFeedPageDeepLinkUseCaseProvider,
      Provider<NewsFeedHostTelemetry> newsFeedHostTelemetryProvider,
      Provider<GetBookmarkProfileFtueStateUseCase> getBookmarkProfileFtueStateUseCaseProvider,
      Provider<SetBookmarkProfileFtueStateUseCase> setBookmarkProfileFtueStateUseCaseProvider,
      Provider<GetBhaskarGamesVisitedUseCase> getBhaskarGamesVisitedUseCaseProvider,
      Provider<MarkBhaskarGamesVisitedUseCase> markBhaskarGamesVisitedUseCaseProvider) {
    return new NewsFeedViewPagerViewModel_Factory(feedCategoriesUseCaseProvider, activityCountDelegateProvider, openCategoryFeedPageDeepLinkUseCaseProvider, newsFeedHostTelemetryProvider, getBookmarkProfileFtueStateUseCaseProvider, setBookmarkProfileFtueStateUseCaseProvider, getBhaskarGamesVisitedUseCaseProvider, markBhaskarGamesVisitedUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies; get funnels through here, so both
   * paths construct it the same way.
   */
  public static NewsFeedViewPagerViewModel newInstance(FeedCategoriesUseCase feedCategoriesUseCase,
      DependencyContainer activityCountDelegate,
      OpenCategoryFeedPageDeepLinkUseCase openCategoryFeedPageDeepLinkUseCase,
      NewsFeedHostTelemetry newsFeedHostTelemetry,
      GetBookmarkProfileFtueStateUseCase getBookmarkProfileFtueStateUseCase,
      SetBookmarkProfileFtueStateUseCase setBookmarkProfileFtueStateUseCase,
      GetBhaskarGamesVisitedUseCase getBhaskarGamesVisitedUseCase,
      MarkBhaskarGamesVisitedUseCase markBhaskarGamesVisitedUseCase) {
    return new NewsFeedViewPagerViewModel(feedCategoriesUseCase, activityCountDelegate, openCategoryFeedPageDeepLinkUseCase, newsFeedHostTelemetry, getBookmarkProfileFtueStateUseCase, setBookmarkProfileFtueStateUseCase, getBhaskarGamesVisitedUseCase, markBhaskarGamesVisitedUseCase);
  }
}
