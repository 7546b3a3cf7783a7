package com.valbeto.features.newsfeed.detail.ui;

import android.content.Context;

import app.cache.BookmarkStoryUseCase;
import app.prefs.UpdateQuestionsUseCase;
import app.tracking.DayEventTracker;
import app.screen3.ScreenInfo;
import app.ads2.AdEventTracker;
import app.subscription4.GetOfferDataUseCase;
import subscription.SubscriptionTelemetry;
import bridge.BaseBridgeRepository;
import dispatcher.DispatcherBinder;
import dispatcher.DispatcherRouter;
import Qh.b_2;
import Qh.d_2;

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

/**
 * Builds NewsDetailViewModel from thirty-five providers, one per constructor argument. It keeps
 * the providers themselves rather than their values, so every call to get() asks each provider
 * again and builds a new view model.
 */
public final class NewsDetailViewModel_Factory implements b_2<NewsDetailViewModel> {
  /**
   * Each field holds the provider for the view model constructor argument of the same position.
   * The order of the fields, the constructor parameters, create() and newInstance() must stay
   * identical, because values are passed by position.
   */
  private final d_2<Context> appContextProvider;

  private final d_2<NewsDetailDeepLinkData> newsDetailDeepLinkDataProvider;

  private final d_2<FetchNewsDetailUseCase> fetchNewsDetailUseCaseProvider;

  private final d_2<NewsShareUseCase> newsShareUseCaseProvider;

  private final d_2<NewsDetailShareUseCase> newsDetailShareUseCaseProvider;

  private final d_2<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider;

  private final d_2<FetchFeedbackUseCase> fetchFeedbackUseCaseProvider;

  private final d_2<FeedbackMergeUseCase> feedbackMergeUseCaseProvider;

  private final d_2<FeedbackUpdateUseCase> feedbackUpdateUseCaseProvider;

  private final d_2<FeedbackPersistUseCase> feedbackPersistUseCaseProvider;

  private final d_2<NextArticleUseCase> nextArticleUseCaseProvider;

  private final d_2<NextArticleMergeUseCase> nextArticleMergeUseCaseProvider;

  private final d_2<NewsDetailResultMediatorUseCase> newsDetailResultMediatorUseCaseProvider;

  private final d_2<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider;

  private final d_2<ContentFeedbackDataUseCase> contentFeedbackDataUseCaseProvider;

  private final d_2<NewsDetailTelemetry> newsDetailTelemetryProvider;

  private final d_2<UpdateQuestionsUseCase> updateQuestionsUseCaseProvider;

  private final d_2<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider;

  private final d_2<ArticleFontRepository> articleFontRepositoryProvider;

  private final d_2<DayEventTracker> dayEventTrackingProvider;

  private final d_2<NewsDetailActivityCountUseCase> newsDetailActivityCountUseCaseProvider;

  /**
   * The name says tracking data, but the type is DispatcherRouter. The field is passed on by its
   * type, so the name has no effect on what is injected.
   */
  private final d_2<DispatcherRouter> trackingDataUseCaseProvider;

  /**
   * The name says category open, but the type is DispatcherBinder. It goes into the view model in
   * the twenty-third position.
   */
  private final d_2<DispatcherBinder> categoryOpenUseCaseProvider;

  private final d_2<BaseBridgeRepository> baseBridgeRepositoryProvider;

  private final d_2<BookmarkStoryUseCase> bookmarkUseCaseProvider;

  private final d_2<ScreenInfo> screenInfoProvider;

  private final d_2<BookmarkTelemetry> bookmarkTelemetryProvider;

  private final d_2<SubscriptionTelemetry> subscriptionTelemetryProvider;

  private final d_2<MarkMeteredPaywallPromptUseCase> markMeteredPaywallPromptUseCaseProvider;

  private final d_2<MarkStoryReadUseCase> markStoryReadUseCaseProvider;

  private final d_2<CheckBlogUpdatesUseCase> checkBlogUpdatesUseCaseProvider;

  private final d_2<AdEventTracker> adsTelemetryProvider;

  private final d_2<GetOfferDataUseCase> offerDataUseCaseProvider;

  private final d_2<AddSubsPlanUseCase> addSubsPlanUseCaseProvider;

  /**
   * This is a plain String provider, so nothing but its position tells it apart from any other
   * String. Moving it ahead of or behind another String argument would still compile but would
   * swap the values.
   */
  private final d_2<String> termsAndConditionURLProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until get() runs, so a provider
   * that fails only fails when a view model is requested. No argument is checked for null here.
   */
  public NewsDetailViewModel_Factory(d_2<Context> appContextProvider,
      d_2<NewsDetailDeepLinkData> newsDetailDeepLinkDataProvider,
      d_2<FetchNewsDetailUseCase> fetchNewsDetailUseCaseProvider,
      d_2<NewsShareUseCase> newsShareUseCaseProvider,
      d_2<NewsDetailShareUseCase> newsDetailShareUseCaseProvider,
      d_2<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider,
      d_2<FetchFeedbackUseCase> fetchFeedbackUseCaseProvider,
      d_2<FeedbackMergeUseCase> feedbackMergeUseCaseProvider,
      d_2<FeedbackUpdateUseCase> feedbackUpdateUseCaseProvider,
      d_2<FeedbackPersistUseCase> feedbackPersistUseCaseProvider,
      d_2<NextArticleUseCase> nextArticleUseCaseProvider,
      d_2<NextArticleMergeUseCase> nextArticleMergeUseCaseProvider,
      d_2<NewsDetailResultMediatorUseCase> newsDetailResultMediatorUseCaseProvider,
      d_2<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider,
      d_2<ContentFeedbackDataUseCase> contentFeedbackDataUseCaseProvider,
      d_2<NewsDetailTelemetry> newsDetailTelemetryProvider,
      d_2<UpdateQuestionsUseCase> updateQuestionsUseCaseProvider,
      d_2<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider,
      d_2<ArticleFontRepository> articleFontRepositoryProvider,
      d_2<DayEventTracker> dayEventTrackingProvider,
      d_2<NewsDetailActivityCountUseCase> newsDetailActivityCountUseCaseProvider,
      d_2<DispatcherRouter> trackingDataUseCaseProvider,
      d_2<DispatcherBinder> categoryOpenUseCaseProvider,
      d_2<BaseBridgeRepository> baseBridgeRepositoryProvider,
      d_2<BookmarkStoryUseCase> bookmarkUseCaseProvider,
      d_2<ScreenInfo> screenInfoProvider,
      d_2<BookmarkTelemetry> bookmarkTelemetryProvider,
      d_2<SubscriptionTelemetry> subscriptionTelemetryProvider,
      d_2<MarkMeteredPaywallPromptUseCase> markMeteredPaywallPromptUseCaseProvider,
      d_2<MarkStoryReadUseCase> markStoryReadUseCaseProvider,
      d_2<CheckBlogUpdatesUseCase> checkBlogUpdatesUseCaseProvider,
      d_2<AdEventTracker> adsTelemetryProvider,
      d_2<GetOfferDataUseCase> offerDataUseCaseProvider,
      d_2<AddSubsPlanUseCase> addSubsPlanUseCaseProvider,
      d_2<String> termsAndConditionURLProvider) {
    // Each assignment copies one parameter into the field of the same name. Together these
    // assignments give the class its whole state.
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
   * Resolves all thirty-five providers in declaration order on every call and hands the values to
   * newInstance. Whether two calls share a dependency is up to each provider, not this class. An
   * exception from any provider stops construction before the view model exists.
   */
  @Override
  public NewsDetailViewModel get() {
    // The order of the get() calls here must match the parameter order of newInstance. Several
    // arguments have types that could accept a swapped value without a compile error.
    return newInstance(appContextProvider.get(), newsDetailDeepLinkDataProvider.get(), fetchNewsDetailUseCaseProvider.get(), newsShareUseCaseProvider.get(), newsDetailShareUseCaseProvider.get(), openNewsDetailUseCaseProvider.get(), fetchFeedbackUseCaseProvider.get(), feedbackMergeUseCaseProvider.get(), feedbackUpdateUseCaseProvider.get(), feedbackPersistUseCaseProvider.get(), nextArticleUseCaseProvider.get(), nextArticleMergeUseCaseProvider.get(), newsDetailResultMediatorUseCaseProvider.get(), mediaPreviewDeepLinkUseCaseProvider.get(), contentFeedbackDataUseCaseProvider.get(), newsDetailTelemetryProvider.get(), updateQuestionsUseCaseProvider.get(), categoryDeepLinkUseCaseProvider.get(), articleFontRepositoryProvider.get(), dayEventTrackingProvider.get(), newsDetailActivityCountUseCaseProvider.get(), trackingDataUseCaseProvider.get(), categoryOpenUseCaseProvider.get(), baseBridgeRepositoryProvider.get(), bookmarkUseCaseProvider.get(), screenInfoProvider.get(), bookmarkTelemetryProvider.get(), subscriptionTelemetryProvider.get(), markMeteredPaywallPromptUseCaseProvider.get(), markStoryReadUseCaseProvider.get(), checkBlogUpdatesUseCaseProvider.get(), adsTelemetryProvider.get(), offerDataUseCaseProvider.get(), addSubsPlanUseCaseProvider.get(), termsAndConditionURLProvider.get());
  }

  /**
   * Static entry point that takes the same thirty-five providers in the same order as the
   * constructor. It does nothing more than call the constructor.
   */
  public static NewsDetailViewModel_Factory create(d_2<Context> appContextProvider,
      d_2<NewsDetailDeepLinkData> newsDetailDeepLinkDataProvider,
      d_2<FetchNewsDetailUseCase> fetchNewsDetailUseCaseProvider,
      d_2<NewsShareUseCase> newsShareUseCaseProvider,
      d_2<NewsDetailShareUseCase> newsDetailShareUseCaseProvider,
      d_2<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider,
      d_2<FetchFeedbackUseCase> fetchFeedbackUseCaseProvider,
      d_2<FeedbackMergeUseCase> feedbackMergeUseCaseProvider,
      d_2<FeedbackUpdateUseCase> feedbackUpdateUseCaseProvider,
      d_2<FeedbackPersistUseCase> feedbackPersistUseCaseProvider,
      d_2<NextArticleUseCase> nextArticleUseCaseProvider,
      d_2<NextArticleMergeUseCase> nextArticleMergeUseCaseProvider,
      d_2<NewsDetailResultMediatorUseCase> newsDetailResultMediatorUseCaseProvider,
      d_2<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider,
      d_2<ContentFeedbackDataUseCase> contentFeedbackDataUseCaseProvider,
      d_2<NewsDetailTelemetry> newsDetailTelemetryProvider,
      d_2<UpdateQuestionsUseCase> updateQuestionsUseCaseProvider,
      d_2<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider,
      d_2<ArticleFontRepository> articleFontRepositoryProvider,
      d_2<DayEventTracker> dayEventTrackingProvider,
      d_2<NewsDetailActivityCountUseCase> newsDetailActivityCountUseCaseProvider,
      d_2<DispatcherRouter> trackingDataUseCaseProvider,
      d_2<DispatcherBinder> categoryOpenUseCaseProvider,
      d_2<BaseBridgeRepository> baseBridgeRepositoryProvider,
      d_2<BookmarkStoryUseCase> bookmarkUseCaseProvider,
      d_2<ScreenInfo> screenInfoProvider,
      d_2<BookmarkTelemetry> bookmarkTelemetryProvider,
      d_2<SubscriptionTelemetry> subscriptionTelemetryProvider,
      d_2<MarkMeteredPaywallPromptUseCase> markMeteredPaywallPromptUseCaseProvider,
      d_2<MarkStoryReadUseCase> markStoryReadUseCaseProvider,
      d_2<CheckBlogUpdatesUseCase> checkBlogUpdatesUseCaseProvider,
      d_2<AdEventTracker> adsTelemetryProvider,
      d_2<GetOfferDataUseCase> offerDataUseCaseProvider,
      d_2<AddSubsPlanUseCase> addSubsPlanUseCaseProvider,
      d_2<String> termsAndConditionURLProvider) {
    // Passes the arguments in the same positional order as the constructor parameters.
    return new NewsDetailViewModel_Factory(appContextProvider, newsDetailDeepLinkDataProvider, fetchNewsDetailUseCaseProvider, newsShareUseCaseProvider, newsDetailShareUseCaseProvider, openNewsDetailUseCaseProvider, fetchFeedbackUseCaseProvider, feedbackMergeUseCaseProvider, feedbackUpdateUseCaseProvider, feedbackPersistUseCaseProvider, nextArticleUseCaseProvider, nextArticleMergeUseCaseProvider, newsDetailResultMediatorUseCaseProvider, mediaPreviewDeepLinkUseCaseProvider, contentFeedbackDataUseCaseProvider, newsDetailTelemetryProvider, updateQuestionsUseCaseProvider, categoryDeepLinkUseCaseProvider, articleFontRepositoryProvider, dayEventTrackingProvider, newsDetailActivityCountUseCaseProvider, trackingDataUseCaseProvider, categoryOpenUseCaseProvider, baseBridgeRepositoryProvider, bookmarkUseCaseProvider, screenInfoProvider, bookmarkTelemetryProvider, subscriptionTelemetryProvider, markMeteredPaywallPromptUseCaseProvider, markStoryReadUseCaseProvider, checkBlogUpdatesUseCaseProvider, adsTelemetryProvider, offerDataUseCaseProvider, addSubsPlanUseCaseProvider, termsAndConditionURLProvider);
  }

  /**
   * Builds the view model directly from already resolved values, without going through any
   * provider. It takes the same arguments in the same order as the view model constructor.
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
    // The arguments map one to one, by position, onto the NewsDetailViewModel constructor.
    return new NewsDetailViewModel(appContext, newsDetailDeepLinkData, fetchNewsDetailUseCase, newsShareUseCase, newsDetailShareUseCase, openNewsDetailUseCase, fetchFeedbackUseCase, feedbackMergeUseCase, feedbackUpdateUseCase, feedbackPersistUseCase, nextArticleUseCase, nextArticleMergeUseCase, newsDetailResultMediatorUseCase, mediaPreviewDeepLinkUseCase, contentFeedbackDataUseCase, newsDetailTelemetry, updateQuestionsUseCase, categoryDeepLinkUseCase, articleFontRepository, dayEventTracking, newsDetailActivityCountUseCase, trackingDataUseCase, categoryOpenUseCase, baseBridgeRepository, bookmarkUseCase, screenInfo, bookmarkTelemetry, subscriptionTelemetry, markMeteredPaywallPromptUseCase, markStoryReadUseCase, checkBlogUpdatesUseCase, adsTelemetry, offerDataUseCase, addSubsPlanUseCase, termsAndConditionURL);
  }
}
