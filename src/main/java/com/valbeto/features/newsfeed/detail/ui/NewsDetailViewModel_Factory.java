/*
 * Builds NewsDetailViewModel instances for Dagger from thirty-five providers, one per constructor
 * argument. The constructor and create only store the providers. Nothing is resolved until get,
 * which calls every provider's get once, in argument order, and passes the results to newInstance.
 * get builds a fresh view model on every call, so any sharing of dependency instances is decided
 * by the providers and not by this factory.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.content.Context;

import app.cache.BookmarkStoryUseCase;
import app.prefs.UpdateQuestionsUseCase;
import app.tracking.DayEventTracker;
import app.screen3.ScreenInfo;
import app.ads2.AdEventTracker;
import app.subscription4.GetOfferDataUseCase;
import app.subscription7.SubscriptionTelemetry;
import app.repository.BaseBridgeRepository;
import tracking.events.DispatcherBinder;
import tracking.events.DispatcherRouter;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.domain.AddSubsPlanUseCase;
import com.valbeto.features.newsfeed.detail.domain.ArticleFontRepository;
import com.valbeto.features.newsfeed.detail.domain.CheckBlogUpdatesUseCase;
import com.valbeto.features.newsfeed.detail.domain.ContentFeedbackDataUseCase;
import com.valbeto.features.newsfeed.detail.domain.FeedbackMergeUseCase;
import com.valbeto.features.newsfeed.detail.domain.FeedbackPersistUseCase;
import com.valbeto.features.newsfeed.detail.domain.FeedbackUpdateUseCase;
import com.valbeto.features.newsfeed.detail.domain.FetchFeedbackUseCase;
import com.valbeto.features.newsfeed.detail.domain.FetchNewsDetailUseCase;
import com.valbeto.features.newsfeed.detail.domain.MarkMeteredPaywallPromptUseCase;
import com.valbeto.features.newsfeed.detail.domain.NewsDetailActivityCountUseCase;
import com.valbeto.features.newsfeed.detail.domain.NewsDetailResultMediatorUseCase;
import com.valbeto.features.newsfeed.detail.domain.NewsDetailShareUseCase;
import com.valbeto.features.newsfeed.detail.domain.NextArticleMergeUseCase;
import com.valbeto.features.newsfeed.detail.domain.NextArticleUseCase;
import com.valbeto.features.newsfeed.detail.telemetry.NewsDetailTelemetry;
import com.valbeto.features.newsfeed.feed.domain.MarkStoryReadUseCase;
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData;
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase;
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry;

public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  /**
   * Argument 1 of 35. Like every provider here, it is stored untouched and only asked for a value
   * inside get, so a failing binding surfaces when a view model is built, not when the factory is.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Argument 2. It is fetched anew on each get call, so two view models built by one factory
   * receive whatever the binding yields each time.
   */
  private final Provider<NewsDetailDeepLinkData> newsDetailDeepLinkDataProvider;

  /**
   * Argument 3, passed unchanged through newInstance to the view model constructor.
   */
  private final Provider<FetchNewsDetailUseCase> fetchNewsDetailUseCaseProvider;

  /**
   * Argument 4. It is kept apart from the next provider because NewsShareUseCase and
   * NewsDetailShareUseCase are separate types filling separate parameters.
   */
  private final Provider<NewsShareUseCase> newsShareUseCaseProvider;

  /**
   * Argument 5, the second of the two share-related use cases.
   */
  private final Provider<NewsDetailShareUseCase> newsDetailShareUseCaseProvider;

  /**
   * Argument 6.
   */
  private final Provider<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider;

  /**
   * Argument 7, the first of four feedback use cases (7 to 10), each with its own type and its own
   * slot.
   */
  private final Provider<FetchFeedbackUseCase> fetchFeedbackUseCaseProvider;

  /**
   * Argument 8.
   */
  private final Provider<FeedbackMergeUseCase> feedbackMergeUseCaseProvider;

  /**
   * Argument 9.
   */
  private final Provider<FeedbackUpdateUseCase> feedbackUpdateUseCaseProvider;

  /**
   * Argument 10, the last of the feedback group.
   */
  private final Provider<FeedbackPersistUseCase> feedbackPersistUseCaseProvider;

  /**
   * Argument 11, followed directly by its merge counterpart at argument 12.
   */
  private final Provider<NextArticleUseCase> nextArticleUseCaseProvider;

  /**
   * Argument 12.
   */
  private final Provider<NextArticleMergeUseCase> nextArticleMergeUseCaseProvider;

  /**
   * Argument 13.
   */
  private final Provider<NewsDetailResultMediatorUseCase> newsDetailResultMediatorUseCaseProvider;

  /**
   * Argument 14.
   */
  private final Provider<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider;

  /**
   * Argument 15.
   */
  private final Provider<ContentFeedbackDataUseCase> contentFeedbackDataUseCaseProvider;

  /**
   * Argument 16.
   */
  private final Provider<NewsDetailTelemetry> newsDetailTelemetryProvider;

  /**
   * Argument 17.
   */
  private final Provider<UpdateQuestionsUseCase> updateQuestionsUseCaseProvider;

  /**
   * Argument 18.
   */
  private final Provider<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider;

  /**
   * Argument 19.
   */
  private final Provider<ArticleFontRepository> articleFontRepositoryProvider;

  /**
   * Argument 20. It supplies a DayEventTracker, which the view model receives as the parameter
   * dayEventTracking.
   */
  private final Provider<DayEventTracker> dayEventTrackingProvider;

  /**
   * Argument 21.
   */
  private final Provider<NewsDetailActivityCountUseCase> newsDetailActivityCountUseCaseProvider;

  /**
   * Argument 22. Going by its type, it supplies a DispatcherRouter, which newInstance passes as
   * the parameter named trackingDataUseCase.
   */
  private final Provider<DispatcherRouter> trackingDataUseCaseProvider;

  /**
   * Argument 23. It supplies a DispatcherBinder, passed as the parameter named
   * categoryOpenUseCase.
   */
  private final Provider<DispatcherBinder> categoryOpenUseCaseProvider;

  /**
   * Argument 24.
   */
  private final Provider<BaseBridgeRepository> baseBridgeRepositoryProvider;

  /**
   * Argument 25. It supplies a BookmarkStoryUseCase.
   */
  private final Provider<BookmarkStoryUseCase> bookmarkUseCaseProvider;

  /**
   * Argument 26, the ScreenInfo handed to the view model.
   */
  private final Provider<ScreenInfo> screenInfoProvider;

  /**
   * Argument 27.
   */
  private final Provider<BookmarkTelemetry> bookmarkTelemetryProvider;

  /**
   * Argument 28.
   */
  private final Provider<SubscriptionTelemetry> subscriptionTelemetryProvider;

  /**
   * Argument 29.
   */
  private final Provider<MarkMeteredPaywallPromptUseCase> markMeteredPaywallPromptUseCaseProvider;

  /**
   * Argument 30.
   */
  private final Provider<MarkStoryReadUseCase> markStoryReadUseCaseProvider;

  /**
   * Argument 31.
   */
  private final Provider<CheckBlogUpdatesUseCase> checkBlogUpdatesUseCaseProvider;

  /**
   * Argument 32. It supplies an AdEventTracker, passed as the parameter named adsTelemetry.
   */
  private final Provider<AdEventTracker> adsTelemetryProvider;

  /**
   * Argument 33. It supplies a GetOfferDataUseCase, passed as offerDataUseCase.
   */
  private final Provider<GetOfferDataUseCase> offerDataUseCaseProvider;

  /**
   * Argument 34.
   */
  private final Provider<AddSubsPlanUseCase> addSubsPlanUseCaseProvider;

  /**
   * Argument 35, the last and the only String dependency. The view model receives it as
   * termsAndConditionURL.
   */
  private final Provider<String> termsAndConditionURLProvider;

  /**
   * Takes the providers in the same order as the view model's constructor parameters. It only
   * assigns them, so it is cheap and calls none of them.
   */
  public NewsDetailViewModel_Factory(Provider<Context> appContextProvider,
      Provider<NewsDetailDeepLinkData> newsDetailDeepLinkDataProvider,
      Provider<FetchNewsDetailUseCase> fetchNewsDetailUseCaseProvider,
      Provider<NewsShareUseCase> newsShareUseCaseProvider,
      Provider<NewsDetailShareUseCase> newsDetailShareUseCaseProvider,
      Provider<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider,
      Provider<FetchFeedbackUseCase> fetchFeedbackUseCaseProvider,
      Provider<FeedbackMergeUseCase> feedbackMergeUseCaseProvider,
      Provider<FeedbackUpdateUseCase> feedbackUpdateUseCaseProvider,
      Provider<FeedbackPersistUseCase> feedbackPersistUseCaseProvider,
      Provider<NextArticleUseCase> nextArticleUseCaseProvider,
      Provider<NextArticleMergeUseCase> nextArticleMergeUseCaseProvider,
      Provider<NewsDetailResultMediatorUseCase> newsDetailResultMediatorUseCaseProvider,
      Provider<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider,
      Provider<ContentFeedbackDataUseCase> contentFeedbackDataUseCaseProvider,
      Provider<NewsDetailTelemetry> newsDetailTelemetryProvider,
      Provider<UpdateQuestionsUseCase> updateQuestionsUseCaseProvider,
      Provider<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider,
      Provider<ArticleFontRepository> articleFontRepositoryProvider,
      Provider<DayEventTracker> dayEventTrackingProvider,
      Provider<NewsDetailActivityCountUseCase> newsDetailActivityCountUseCaseProvider,
      Provider<DispatcherRouter> trackingDataUseCaseProvider,
      Provider<DispatcherBinder> categoryOpenUseCaseProvider,
      Provider<BaseBridgeRepository> baseBridgeRepositoryProvider,
      Provider<BookmarkStoryUseCase> bookmarkUseCaseProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<BookmarkTelemetry> bookmarkTelemetryProvider,
      Provider<SubscriptionTelemetry> subscriptionTelemetryProvider,
      Provider<MarkMeteredPaywallPromptUseCase> markMeteredPaywallPromptUseCaseProvider,
      Provider<MarkStoryReadUseCase> markStoryReadUseCaseProvider,
      Provider<CheckBlogUpdatesUseCase> checkBlogUpdatesUseCaseProvider,
      Provider<AdEventTracker> adsTelemetryProvider,
      Provider<GetOfferDataUseCase> offerDataUseCaseProvider,
      Provider<AddSubsPlanUseCase> addSubsPlanUseCaseProvider,
      Provider<String> termsAndConditionURLProvider) {
    // Each assignment keeps the provider itself rather than a resolved value. That lets get
    // produce a new view model each time with freshly resolved dependencies.
    this.appContextProvider = appContextProvider;
    this.newsDetailDeepLinkDataProvider = newsDetailDeepLinkDataProvider;
    this.fetchNewsDetailUseCaseProvider = fetchNewsDetailUseCaseProvider;
    this.newsShareUseCaseProvider = newsShareUseCaseProvider;
    this.newsDetailShareUseCaseProvider = newsDetailShareUseCaseProvider;
    this.openNewsDetailUseCaseProvider = openNewsDetailUseCaseProvider;
    this.fetchFeedbackUseCaseProvider = fetchFeedbackUseCaseProvider;
    this.feedbackMergeUseCaseProvider = feedbackMergeUseCaseProvider;
    this.feedbackUpdateUseCaseProvider = feedbackUpdateUseCaseProvider;
    this.feedbackPersistUseCaseProvider = feedbackPersistUseCaseProvider;
    this.nextArticleUseCaseProvider = nextArticleUseCaseProvider;
    this.nextArticleMergeUseCaseProvider = nextArticleMergeUseCaseProvider;
    this.newsDetailResultMediatorUseCaseProvider = newsDetailResultMediatorUseCaseProvider;
    this.mediaPreviewDeepLinkUseCaseProvider = mediaPreviewDeepLinkUseCaseProvider;
    this.contentFeedbackDataUseCaseProvider = contentFeedbackDataUseCaseProvider;
    this.newsDetailTelemetryProvider = newsDetailTelemetryProvider;
    this.updateQuestionsUseCaseProvider = updateQuestionsUseCaseProvider;
    this.categoryDeepLinkUseCaseProvider = categoryDeepLinkUseCaseProvider;
    this.articleFontRepositoryProvider = articleFontRepositoryProvider;
    this.dayEventTrackingProvider = dayEventTrackingProvider;
    this.newsDetailActivityCountUseCaseProvider = newsDetailActivityCountUseCaseProvider;
    this.trackingDataUseCaseProvider = trackingDataUseCaseProvider;
    this.categoryOpenUseCaseProvider = categoryOpenUseCaseProvider;
    this.baseBridgeRepositoryProvider = baseBridgeRepositoryProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.screenInfoProvider = screenInfoProvider;
    this.bookmarkTelemetryProvider = bookmarkTelemetryProvider;
    this.subscriptionTelemetryProvider = subscriptionTelemetryProvider;
    this.markMeteredPaywallPromptUseCaseProvider = markMeteredPaywallPromptUseCaseProvider;
    this.markStoryReadUseCaseProvider = markStoryReadUseCaseProvider;
    this.checkBlogUpdatesUseCaseProvider = checkBlogUpdatesUseCaseProvider;
    this.adsTelemetryProvider = adsTelemetryProvider;
    this.offerDataUseCaseProvider = offerDataUseCaseProvider;
    this.addSubsPlanUseCaseProvider = addSubsPlanUseCaseProvider;
    this.termsAndConditionURLProvider = termsAndConditionURLProvider;
  }

  /**
   * Dagger calls this to obtain a view model. Each call resolves all 35 providers, one get each,
   * left to right, and builds a new NewsDetailViewModel. It never reuses an earlier result, so
   * repeated calls give distinct instances.
   */
  @Override
  public NewsDetailViewModel get() {
    // Java evaluates the arguments left to right, so providers are resolved in declaration order.
    // If one throws, the ones after it are not called and no view model is created.
    return newInstance(appContextProvider.get(), newsDetailDeepLinkDataProvider.get(), fetchNewsDetailUseCaseProvider.get(), newsShareUseCaseProvider.get(), newsDetailShareUseCaseProvider.get(), openNewsDetailUseCaseProvider.get(), fetchFeedbackUseCaseProvider.get(), feedbackMergeUseCaseProvider.get(), feedbackUpdateUseCaseProvider.get(), feedbackPersistUseCaseProvider.get(), nextArticleUseCaseProvider.get(), nextArticleMergeUseCaseProvider.get(), newsDetailResultMediatorUseCaseProvider.get(), mediaPreviewDeepLinkUseCaseProvider.get(), contentFeedbackDataUseCaseProvider.get(), newsDetailTelemetryProvider.get(), updateQuestionsUseCaseProvider.get(), categoryDeepLinkUseCaseProvider.get(), articleFontRepositoryProvider.get(), dayEventTrackingProvider.get(), newsDetailActivityCountUseCaseProvider.get(), trackingDataUseCaseProvider.get(), categoryOpenUseCaseProvider.get(), baseBridgeRepositoryProvider.get(), bookmarkUseCaseProvider.get(), screenInfoProvider.get(), bookmarkTelemetryProvider.get(), subscriptionTelemetryProvider.get(), markMeteredPaywallPromptUseCaseProvider.get(), markStoryReadUseCaseProvider.get(), checkBlogUpdatesUseCaseProvider.get(), adsTelemetryProvider.get(), offerDataUseCaseProvider.get(), addSubsPlanUseCaseProvider.get(), termsAndConditionURLProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It takes the same 35 providers in the
   * same order and does no more than wrap them.
   */
  public static NewsDetailViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<NewsDetailDeepLinkData> newsDetailDeepLinkDataProvider,
      Provider<FetchNewsDetailUseCase> fetchNewsDetailUseCaseProvider,
      Provider<NewsShareUseCase> newsShareUseCaseProvider,
      Provider<NewsDetailShareUseCase> newsDetailShareUseCaseProvider,
      Provider<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider,
      Provider<FetchFeedbackUseCase> fetchFeedbackUseCaseProvider,
      Provider<FeedbackMergeUseCase> feedbackMergeUseCaseProvider,
      Provider<FeedbackUpdateUseCase> feedbackUpdateUseCaseProvider,
      Provider<FeedbackPersistUseCase> feedbackPersistUseCaseProvider,
      Provider<NextArticleUseCase> nextArticleUseCaseProvider,
      Provider<NextArticleMergeUseCase> nextArticleMergeUseCaseProvider,
      Provider<NewsDetailResultMediatorUseCase> newsDetailResultMediatorUseCaseProvider,
      Provider<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider,
      Provider<ContentFeedbackDataUseCase> contentFeedbackDataUseCaseProvider,
      Provider<NewsDetailTelemetry> newsDetailTelemetryProvider,
      Provider<UpdateQuestionsUseCase> updateQuestionsUseCaseProvider,
      Provider<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider,
      Provider<ArticleFontRepository> articleFontRepositoryProvider,
      Provider<DayEventTracker> dayEventTrackingProvider,
      Provider<NewsDetailActivityCountUseCase> newsDetailActivityCountUseCaseProvider,
      Provider<DispatcherRouter> trackingDataUseCaseProvider,
      Provider<DispatcherBinder> categoryOpenUseCaseProvider,
      Provider<BaseBridgeRepository> baseBridgeRepositoryProvider,
      Provider<BookmarkStoryUseCase> bookmarkUseCaseProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<BookmarkTelemetry> bookmarkTelemetryProvider,
      Provider<SubscriptionTelemetry> subscriptionTelemetryProvider,
      Provider<MarkMeteredPaywallPromptUseCase> markMeteredPaywallPromptUseCaseProvider,
      Provider<MarkStoryReadUseCase> markStoryReadUseCaseProvider,
      Provider<CheckBlogUpdatesUseCase> checkBlogUpdatesUseCaseProvider,
      Provider<AdEventTracker> adsTelemetryProvider,
      Provider<GetOfferDataUseCase> offerDataUseCaseProvider,
      Provider<AddSubsPlanUseCase> addSubsPlanUseCaseProvider,
      Provider<String> termsAndConditionURLProvider) {
    // Returns a new factory each time. Nothing is cached here, so two create calls give two
    // independent factories over the same providers.
    return new NewsDetailViewModel_Factory(appContextProvider, newsDetailDeepLinkDataProvider, fetchNewsDetailUseCaseProvider, newsShareUseCaseProvider, newsDetailShareUseCaseProvider, openNewsDetailUseCaseProvider, fetchFeedbackUseCaseProvider, feedbackMergeUseCaseProvider, feedbackUpdateUseCaseProvider, feedbackPersistUseCaseProvider, nextArticleUseCaseProvider, nextArticleMergeUseCaseProvider, newsDetailResultMediatorUseCaseProvider, mediaPreviewDeepLinkUseCaseProvider, contentFeedbackDataUseCaseProvider, newsDetailTelemetryProvider, updateQuestionsUseCaseProvider, categoryDeepLinkUseCaseProvider, articleFontRepositoryProvider, dayEventTrackingProvider, newsDetailActivityCountUseCaseProvider, trackingDataUseCaseProvider, categoryOpenUseCaseProvider, baseBridgeRepositoryProvider, bookmarkUseCaseProvider, screenInfoProvider, bookmarkTelemetryProvider, subscriptionTelemetryProvider, markMeteredPaywallPromptUseCaseProvider, markStoryReadUseCaseProvider, checkBlogUpdatesUseCaseProvider, adsTelemetryProvider, offerDataUseCaseProvider, addSubsPlanUseCaseProvider, termsAndConditionURLProvider);
  }

  /**
   * Builds a view model from already resolved values, with no providers involved. The 35 parameter
   * types are all distinct names, so swapping two arguments fails to compile unless one type
   * extends the other.
   */
  public static NewsDetailViewModel newInstance(Context appContext,
      NewsDetailDeepLinkData newsDetailDeepLinkData, FetchNewsDetailUseCase fetchNewsDetailUseCase,
      NewsShareUseCase newsShareUseCase, NewsDetailShareUseCase newsDetailShareUseCase,
      OpenNewsDetailUseCase openNewsDetailUseCase, FetchFeedbackUseCase fetchFeedbackUseCase,
      FeedbackMergeUseCase feedbackMergeUseCase, FeedbackUpdateUseCase feedbackUpdateUseCase,
      FeedbackPersistUseCase feedbackPersistUseCase, NextArticleUseCase nextArticleUseCase,
      NextArticleMergeUseCase nextArticleMergeUseCase,
      NewsDetailResultMediatorUseCase newsDetailResultMediatorUseCase,
      MediaPreviewDeepLinkUseCase mediaPreviewDeepLinkUseCase,
      ContentFeedbackDataUseCase contentFeedbackDataUseCase,
      NewsDetailTelemetry newsDetailTelemetry, UpdateQuestionsUseCase updateQuestionsUseCase,
      CategoryDeepLinkUseCase categoryDeepLinkUseCase, ArticleFontRepository articleFontRepository,
      DayEventTracker dayEventTracking, NewsDetailActivityCountUseCase newsDetailActivityCountUseCase,
      DispatcherRouter trackingDataUseCase, DispatcherBinder categoryOpenUseCase,
      BaseBridgeRepository baseBridgeRepository, BookmarkStoryUseCase bookmarkUseCase, ScreenInfo screenInfo,
      BookmarkTelemetry bookmarkTelemetry, SubscriptionTelemetry subscriptionTelemetry,
      MarkMeteredPaywallPromptUseCase markMeteredPaywallPromptUseCase,
      MarkStoryReadUseCase markStoryReadUseCase, CheckBlogUpdatesUseCase checkBlogUpdatesUseCase,
      AdEventTracker adsTelemetry, GetOfferDataUseCase offerDataUseCase,
      AddSubsPlanUseCase addSubsPlanUseCase, String termsAndConditionURL) {
    // Passes every parameter straight to the NewsDetailViewModel constructor in the order
    // received. That order must stay in step with the constructor's parameter list.
    return new NewsDetailViewModel(appContext, newsDetailDeepLinkData, fetchNewsDetailUseCase, newsShareUseCase, newsDetailShareUseCase, openNewsDetailUseCase, fetchFeedbackUseCase, feedbackMergeUseCase, feedbackUpdateUseCase, feedbackPersistUseCase, nextArticleUseCase, nextArticleMergeUseCase, newsDetailResultMediatorUseCase, mediaPreviewDeepLinkUseCase, contentFeedbackDataUseCase, newsDetailTelemetry, updateQuestionsUseCase, categoryDeepLinkUseCase, articleFontRepository, dayEventTracking, newsDetailActivityCountUseCase, trackingDataUseCase, categoryOpenUseCase, baseBridgeRepository, bookmarkUseCase, screenInfo, bookmarkTelemetry, subscriptionTelemetry, markMeteredPaywallPromptUseCase, markStoryReadUseCase, checkBlogUpdatesUseCase, adsTelemetry, offerDataUseCase, addSubsPlanUseCase, termsAndConditionURL);
  }
}
