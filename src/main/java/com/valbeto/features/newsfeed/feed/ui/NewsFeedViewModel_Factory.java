/*
 * Builds NewsFeedViewModel instances for the dependency-injection graph. It holds one Dagger
 * Provider for each of the forty-six constructor dependencies. Each call to get() asks every
 * provider for its current value, in field order, and hands the results to newInstance, which
 * calls the NewsFeedViewModel constructor. create and the constructor only store the providers, so
 * nothing is resolved until get() runs. The fields, the three parameter lists and the argument
 * lists all follow one order that must match the NewsFeedViewModel constructor, so a dependency
 * added or removed there must be changed in each of those places.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.content.Context;

import app.ads2.AdEventTracker;
import app.cache.BookmarkStoryUseCase;
import app.subscription4.ObserveSubscriptionEntityUseCase;
import app.widget2.GetWidgetInfoUseCase;
import com.valbeto.features.newsfeed.NewsFeedConfig;
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository;
import com.valbeto.features.newsfeed.banner.domain.BannerUseCase;
import com.valbeto.features.newsfeed.banner.domain.CloseBannerUseCase;
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPromptUseCase;
import com.valbeto.features.newsfeed.banner.utils.BannerTelemetry;
import com.valbeto.features.newsfeed.banner.utils.WidgetTelemetry;
import com.valbeto.features.newsfeed.categoires.domain.FeedSourceLastTimeUpdateUseCase;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshCricketWidgetUseCase;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshElectionFacesWidgetUseCase;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshMarketWatchUseCase;
import com.valbeto.features.newsfeed.feed.domain.GenericFeedCardDismissUseCase;
import com.valbeto.features.newsfeed.feed.domain.GetDisplayCategoryNameUseCase;
import com.valbeto.features.newsfeed.feed.domain.NewsFeedAutoRefreshUseCase;
import com.valbeto.features.newsfeed.feed.domain.NewsFeedHomeDeepLinkUseCase;
import com.valbeto.features.newsfeed.feed.domain.NewsFeedUseCase;
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase;
import com.valbeto.features.newsfeed.feed.domain.ShuffleNewsFeedUseCase;
import com.valbeto.features.newsfeed.feed.telemetry.ElectionFacesWidgetTelemetry;
import com.valbeto.features.newsfeed.feed.telemetry.IconsWidgetTelemetry;
import com.valbeto.features.newsfeed.feed.telemetry.MarketWatchWidgetTelemetry;
import com.valbeto.features.newsfeed.feed.telemetry.ScoreWidgetTelemetry;
import com.valbeto.features.newsfeed.feedheader.domain.FeedHeaderRefreshUseCase;
import com.valbeto.features.newsfeed.persistentwidget.ShufflePersistentWidgetRingsUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.CheckCategoryAlreadyOpenedUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.VideoStoryDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource;
import com.valbeto.libraries.newscommonmodels.grid.telemetry.FeedWidgetTelemetry;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetRingClickedUseCase;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetUseCase;
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry;
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase;
import network.ConnectivityHolder;
import session.NewsFeedAppSessionProps;
import chart.TabularChartWidgetProps;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory contract, so the graph can treat this class as the Provider of
 * NewsFeedViewModel. Its only state is the final provider references set in the constructor, so
 * one instance can be asked for many view models.
 */
public final class NewsFeedViewModel_Factory implements Factory<NewsFeedViewModel> {
  /**
   * Supplies the Context passed first to the view model. Which Context the graph binds here, and
   * how long it lives, is decided by the binding, not by this class.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Like every field below, this holds a Provider rather than the dependency itself. Resolution is
   * deferred to get() and repeated on each call, and whether repeated calls return the same object
   * depends on how the binding is scoped.
   */
  private final Provider<NewsFeedUseCase> newsFeedUseCaseProvider;

  private final Provider<NewsFeedAutoRefreshUseCase> newsFeedAutoRefreshUseCaseProvider;

  private final Provider<NewsShareUseCase> newsShareUseCaseProvider;

  private final Provider<NewsFeedConfig> newsFeedConfigProvider;

  /**
   * FeedSource is a model type rather than a use case, yet it is injected the same way. A new view
   * model starts with whatever FeedSource the graph supplies at the moment get() is called.
   */
  private final Provider<FeedSource> feedSourceProvider;

  private final Provider<FeedSourceLastTimeUpdateUseCase> feedSourceLastTimeUpdateUseCaseProvider;

  private final Provider<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider;

  private final Provider<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider;

  private final Provider<NewsFeedHomeDeepLinkUseCase> newsFeedHomeDeepLinkUseCaseProvider;

  private final Provider<VideoStoryDeepLinkUseCase> videoStoryDeepLinkUseCaseProvider;

  private final Provider<NewsFeedTelemetry> newsFeedTelemetryProvider;

  /**
   * NewsFeedAppSessionProps comes from the session package rather than the feed packages, but it
   * is resolved and passed exactly like the feature's own use cases.
   */
  private final Provider<NewsFeedAppSessionProps> newsFeedAppSessionPropsProvider;

  private final Provider<BannerUseCase> bannerUseCaseProvider;

  /**
   * The field name and its GetWidgetInfoUseCase type differ. Matching to the view model
   * constructor is by position and type, so the name plays no part in wiring.
   */
  private final Provider<GetWidgetInfoUseCase> widgetUseCaseProvider;

  private final Provider<NotificationBannerPromptUseCase> notificationBannerPromptUseCaseProvider;

  private final Provider<FeedHeaderRefreshUseCase> feedHeaderRefreshUseCaseProvider;

  private final Provider<CloseBannerUseCase> closeBannerUseCaseProvider;

  private final Provider<BannerTelemetry> bannerTelemetryProvider;

  private final Provider<GenericFeedCardDismissUseCase> genericFeedCardDismissUseCaseProvider;

  private final Provider<WidgetTelemetry> widgetTelemetryProvider;

  /**
   * TabularChartWidgetProps is supplied through a provider like the use cases, so its value is
   * taken from the graph again for each view model built.
   */
  private final Provider<TabularChartWidgetProps> tabularChartWidgetPropsProvider;

  /**
   * Typed BookmarkStoryUseCase from the app.cache package; bookmarkTelemetryProvider and
   * setBookmarkProfileFtueStateUseCaseProvider sit next to it and are resolved right after it in
   * get().
   */
  private final Provider<BookmarkStoryUseCase> bookmarkUseCaseProvider;

  private final Provider<BookmarkTelemetry> bookmarkTelemetryProvider;

  private final Provider<SetBookmarkProfileFtueStateUseCase> setBookmarkProfileFtueStateUseCaseProvider;

  private final Provider<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider;

  /**
   * Named isPremiumActiveUserDataFlowUseCaseProvider but typed ObserveSubscriptionEntityUseCase.
   * Search by the type when tracing where this binding is declared.
   */
  private final Provider<ObserveSubscriptionEntityUseCase> isPremiumActiveUserDataFlowUseCaseProvider;

  private final Provider<ShuffleNewsFeedUseCase> shuffleNewsFeedUseCaseProvider;

  private final Provider<FeedWidgetTelemetry> feedWidgetTelemetryProvider;

  private final Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider;

  private final Provider<NotificationBannerPromptRepository> notificationBannerPromptRepositoryProvider;

  /**
   * The adsTelemetry name sits on an AdEventTracker provider. As with the other fields whose names
   * differ from their types, the type is what the graph binds.
   */
  private final Provider<AdEventTracker> adsTelemetryProvider;

  /**
   * The three auto-refresh use cases are separate providers. Each is resolved independently in
   * get(), so nothing here makes them share an instance.
   */
  private final Provider<AutoRefreshCricketWidgetUseCase> autoRefreshCricketWidgetUseCaseProvider;

  private final Provider<AutoRefreshElectionFacesWidgetUseCase> autoRefreshElectionFacesWidgetUseCaseProvider;

  private final Provider<AutoRefreshMarketWatchUseCase> autoRefreshMarketWatchUseCaseProvider;

  /**
   * The four widget telemetry providers are not adjacent: the category-name use case sits between
   * the score telemetry and the election faces telemetry, and that interleaving must be kept in
   * every list.
   */
  private final Provider<ScoreWidgetTelemetry> scoreWidgetTelemetryProvider;

  private final Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider;

  private final Provider<ElectionFacesWidgetTelemetry> electionFacesWidgetTelemetryProvider;

  private final Provider<MarketWatchWidgetTelemetry> marketWatchWidgetTelemetryProvider;

  private final Provider<IconsWidgetTelemetry> iconsWidgetTelemetryProvider;

  private final Provider<TrendingTopicsUseCase> trendingTopicUseCaseProvider;

  /**
   * The three persistent widget providers come one after another in every list and are resolved in
   * this order in get().
   */
  private final Provider<PersistentWidgetUseCase> persistentWidgetUseCaseProvider;

  private final Provider<PersistentWidgetRingClickedUseCase> persistentWidgetRingClickedUseCaseProvider;

  private final Provider<ShufflePersistentWidgetRingsUseCase> shufflePersistentWidgetRingsUseCaseProvider;

  /**
   * Typed CheckCategoryAlreadyOpenedUseCase though named checkCategorySameUseCaseProvider. It is
   * the second-to-last argument everywhere, just before the connectivity provider.
   */
  private final Provider<CheckCategoryAlreadyOpenedUseCase> checkCategorySameUseCaseProvider;

  /**
   * Last of the forty-six providers. Its place at the end of every list must stay aligned with the
   * last parameter of the NewsFeedViewModel constructor.
   */
  private final Provider<ConnectivityHolder> connectivityObserverProvider;

  /**
   * Stores the providers without calling any of them, so building the factory does no dependency
   * work. No argument is checked for null, so a null provider is only noticed when get() calls it,
   * which throws NullPointerException then rather than here.
   */
  public NewsFeedViewModel_Factory(Provider<Context> appContextProvider,
      Provider<NewsFeedUseCase> newsFeedUseCaseProvider,
      Provider<NewsFeedAutoRefreshUseCase> newsFeedAutoRefreshUseCaseProvider,
      Provider<NewsShareUseCase> newsShareUseCaseProvider,
      Provider<NewsFeedConfig> newsFeedConfigProvider,
      Provider<FeedSource> feedSourceProvider,
      Provider<FeedSourceLastTimeUpdateUseCase> feedSourceLastTimeUpdateUseCaseProvider,
      Provider<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider,
      Provider<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider,
      Provider<NewsFeedHomeDeepLinkUseCase> newsFeedHomeDeepLinkUseCaseProvider,
      Provider<VideoStoryDeepLinkUseCase> videoStoryDeepLinkUseCaseProvider,
      Provider<NewsFeedTelemetry> newsFeedTelemetryProvider,
      Provider<NewsFeedAppSessionProps> newsFeedAppSessionPropsProvider,
      Provider<BannerUseCase> bannerUseCaseProvider,
      Provider<GetWidgetInfoUseCase> widgetUseCaseProvider,
      Provider<NotificationBannerPromptUseCase> notificationBannerPromptUseCaseProvider,
      Provider<FeedHeaderRefreshUseCase> feedHeaderRefreshUseCaseProvider,
      Provider<CloseBannerUseCase> closeBannerUseCaseProvider,
      Provider<BannerTelemetry> bannerTelemetryProvider,
      Provider<GenericFeedCardDismissUseCase> genericFeedCardDismissUseCaseProvider,
      Provider<WidgetTelemetry> widgetTelemetryProvider,
      Provider<TabularChartWidgetProps> tabularChartWidgetPropsProvider,
      Provider<BookmarkStoryUseCase> bookmarkUseCaseProvider,
      Provider<BookmarkTelemetry> bookmarkTelemetryProvider,
      Provider<SetBookmarkProfileFtueStateUseCase> setBookmarkProfileFtueStateUseCaseProvider,
      Provider<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider,
      Provider<ObserveSubscriptionEntityUseCase> isPremiumActiveUserDataFlowUseCaseProvider,
      Provider<ShuffleNewsFeedUseCase> shuffleNewsFeedUseCaseProvider,
      Provider<FeedWidgetTelemetry> feedWidgetTelemetryProvider,
      Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider,
      Provider<NotificationBannerPromptRepository> notificationBannerPromptRepositoryProvider,
      Provider<AdEventTracker> adsTelemetryProvider,
      Provider<AutoRefreshCricketWidgetUseCase> autoRefreshCricketWidgetUseCaseProvider,
      Provider<AutoRefreshElectionFacesWidgetUseCase> autoRefreshElectionFacesWidgetUseCaseProvider,
      Provider<AutoRefreshMarketWatchUseCase> autoRefreshMarketWatchUseCaseProvider,
      Provider<ScoreWidgetTelemetry> scoreWidgetTelemetryProvider,
      Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider,
      Provider<ElectionFacesWidgetTelemetry> electionFacesWidgetTelemetryProvider,
      Provider<MarketWatchWidgetTelemetry> marketWatchWidgetTelemetryProvider,
      Provider<IconsWidgetTelemetry> iconsWidgetTelemetryProvider,
      Provider<TrendingTopicsUseCase> trendingTopicUseCaseProvider,
      Provider<PersistentWidgetUseCase> persistentWidgetUseCaseProvider,
      Provider<PersistentWidgetRingClickedUseCase> persistentWidgetRingClickedUseCaseProvider,
      Provider<ShufflePersistentWidgetRingsUseCase> shufflePersistentWidgetRingsUseCaseProvider,
      Provider<CheckCategoryAlreadyOpenedUseCase> checkCategorySameUseCaseProvider,
      Provider<ConnectivityHolder> connectivityObserverProvider) {
    // Each assignment keeps the reference the caller passed, so the same Provider objects given
    // here are the ones get() later queries.
    this.appContextProvider = appContextProvider;
    this.newsFeedUseCaseProvider = newsFeedUseCaseProvider;
    this.newsFeedAutoRefreshUseCaseProvider = newsFeedAutoRefreshUseCaseProvider;
    this.newsShareUseCaseProvider = newsShareUseCaseProvider;
    this.newsFeedConfigProvider = newsFeedConfigProvider;
    this.feedSourceProvider = feedSourceProvider;
    this.feedSourceLastTimeUpdateUseCaseProvider = feedSourceLastTimeUpdateUseCaseProvider;
    this.openNewsDetailUseCaseProvider = openNewsDetailUseCaseProvider;
    this.categoryDeepLinkUseCaseProvider = categoryDeepLinkUseCaseProvider;
    this.newsFeedHomeDeepLinkUseCaseProvider = newsFeedHomeDeepLinkUseCaseProvider;
    this.videoStoryDeepLinkUseCaseProvider = videoStoryDeepLinkUseCaseProvider;
    this.newsFeedTelemetryProvider = newsFeedTelemetryProvider;
    this.newsFeedAppSessionPropsProvider = newsFeedAppSessionPropsProvider;
    this.bannerUseCaseProvider = bannerUseCaseProvider;
    this.widgetUseCaseProvider = widgetUseCaseProvider;
    this.notificationBannerPromptUseCaseProvider = notificationBannerPromptUseCaseProvider;
    this.feedHeaderRefreshUseCaseProvider = feedHeaderRefreshUseCaseProvider;
    this.closeBannerUseCaseProvider = closeBannerUseCaseProvider;
    this.bannerTelemetryProvider = bannerTelemetryProvider;
    this.genericFeedCardDismissUseCaseProvider = genericFeedCardDismissUseCaseProvider;
    this.widgetTelemetryProvider = widgetTelemetryProvider;
    this.tabularChartWidgetPropsProvider = tabularChartWidgetPropsProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.bookmarkTelemetryProvider = bookmarkTelemetryProvider;
    this.setBookmarkProfileFtueStateUseCaseProvider = setBookmarkProfileFtueStateUseCaseProvider;
    this.mediaPreviewDeepLinkUseCaseProvider = mediaPreviewDeepLinkUseCaseProvider;
    this.isPremiumActiveUserDataFlowUseCaseProvider = isPremiumActiveUserDataFlowUseCaseProvider;
    this.shuffleNewsFeedUseCaseProvider = shuffleNewsFeedUseCaseProvider;
    this.feedWidgetTelemetryProvider = feedWidgetTelemetryProvider;
    this.openSubCategoryPageDeepLinkUseCaseProvider = openSubCategoryPageDeepLinkUseCaseProvider;
    this.notificationBannerPromptRepositoryProvider = notificationBannerPromptRepositoryProvider;
    this.adsTelemetryProvider = adsTelemetryProvider;
    this.autoRefreshCricketWidgetUseCaseProvider = autoRefreshCricketWidgetUseCaseProvider;
    this.autoRefreshElectionFacesWidgetUseCaseProvider = autoRefreshElectionFacesWidgetUseCaseProvider;
    this.autoRefreshMarketWatchUseCaseProvider = autoRefreshMarketWatchUseCaseProvider;
    this.scoreWidgetTelemetryProvider = scoreWidgetTelemetryProvider;
    this.getDisplayCategoryNameUseCaseProvider = getDisplayCategoryNameUseCaseProvider;
    this.electionFacesWidgetTelemetryProvider = electionFacesWidgetTelemetryProvider;
    this.marketWatchWidgetTelemetryProvider = marketWatchWidgetTelemetryProvider;
    this.iconsWidgetTelemetryProvider = iconsWidgetTelemetryProvider;
    this.trendingTopicUseCaseProvider = trendingTopicUseCaseProvider;
    this.persistentWidgetUseCaseProvider = persistentWidgetUseCaseProvider;
    this.persistentWidgetRingClickedUseCaseProvider = persistentWidgetRingClickedUseCaseProvider;
    this.shufflePersistentWidgetRingsUseCaseProvider = shufflePersistentWidgetRingsUseCaseProvider;
    this.checkCategorySameUseCaseProvider = checkCategorySameUseCaseProvider;
    // Once this last assignment runs, all forty-six fields are set, and because every field is
    // final they never change afterwards.
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  /**
   * Produces a new NewsFeedViewModel on every call. Java evaluates arguments left to right, so the
   * providers are queried in field order, from appContextProvider to connectivityObserverProvider.
   * newInstance runs only after all forty-six have returned, and if any provider throws, the later
   * ones are not queried, no view model is created and the exception reaches the caller unchanged.
   */
  @Override
  public NewsFeedViewModel get() {
    // For example, two calls to get() yield two distinct view models. Any dependency whose binding
    // is unscoped is also created twice, once per call, while a scoped binding gives both view
    // models the same instance.
    return newInstance(appContextProvider.get(), newsFeedUseCaseProvider.get(), newsFeedAutoRefreshUseCaseProvider.get(), newsShareUseCaseProvider.get(), newsFeedConfigProvider.get(), feedSourceProvider.get(), feedSourceLastTimeUpdateUseCaseProvider.get(), openNewsDetailUseCaseProvider.get(), categoryDeepLinkUseCaseProvider.get(), newsFeedHomeDeepLinkUseCaseProvider.get(), videoStoryDeepLinkUseCaseProvider.get(), newsFeedTelemetryProvider.get(), newsFeedAppSessionPropsProvider.get(), bannerUseCaseProvider.get(), widgetUseCaseProvider.get(), notificationBannerPromptUseCaseProvider.get(), feedHeaderRefreshUseCaseProvider.get(), closeBannerUseCaseProvider.get(), bannerTelemetryProvider.get(), genericFeedCardDismissUseCaseProvider.get(), widgetTelemetryProvider.get(), tabularChartWidgetPropsProvider.get(), bookmarkUseCaseProvider.get(), bookmarkTelemetryProvider.get(), setBookmarkProfileFtueStateUseCaseProvider.get(), mediaPreviewDeepLinkUseCaseProvider.get(), isPremiumActiveUserDataFlowUseCaseProvider.get(), shuffleNewsFeedUseCaseProvider.get(), feedWidgetTelemetryProvider.get(), openSubCategoryPageDeepLinkUseCaseProvider.get(), notificationBannerPromptRepositoryProvider.get(), adsTelemetryProvider.get(), autoRefreshCricketWidgetUseCaseProvider.get(), autoRefreshElectionFacesWidgetUseCaseProvider.get(), autoRefreshMarketWatchUseCaseProvider.get(), scoreWidgetTelemetryProvider.get(), getDisplayCategoryNameUseCaseProvider.get(), electionFacesWidgetTelemetryProvider.get(), marketWatchWidgetTelemetryProvider.get(), iconsWidgetTelemetryProvider.get(), trendingTopicUseCaseProvider.get(), persistentWidgetUseCaseProvider.get(), persistentWidgetRingClickedUseCaseProvider.get(), shufflePersistentWidgetRingsUseCaseProvider.get(), checkCategorySameUseCaseProvider.get(), connectivityObserverProvider.get());
  }

  /**
   * Static entry point the injection graph can call instead of the constructor. It passes the
   * forty-six providers on unchanged and in the same order, and resolves none of them itself.
   */
  public static NewsFeedViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<NewsFeedUseCase> newsFeedUseCaseProvider,
      Provider<NewsFeedAutoRefreshUseCase> newsFeedAutoRefreshUseCaseProvider,
      Provider<NewsShareUseCase> newsShareUseCaseProvider,
      Provider<NewsFeedConfig> newsFeedConfigProvider,
      Provider<FeedSource> feedSourceProvider,
      Provider<FeedSourceLastTimeUpdateUseCase> feedSourceLastTimeUpdateUseCaseProvider,
      Provider<OpenNewsDetailUseCase> openNewsDetailUseCaseProvider,
      Provider<CategoryDeepLinkUseCase> categoryDeepLinkUseCaseProvider,
      Provider<NewsFeedHomeDeepLinkUseCase> newsFeedHomeDeepLinkUseCaseProvider,
      Provider<VideoStoryDeepLinkUseCase> videoStoryDeepLinkUseCaseProvider,
      Provider<NewsFeedTelemetry> newsFeedTelemetryProvider,
      Provider<NewsFeedAppSessionProps> newsFeedAppSessionPropsProvider,
      Provider<BannerUseCase> bannerUseCaseProvider,
      Provider<GetWidgetInfoUseCase> widgetUseCaseProvider,
      Provider<NotificationBannerPromptUseCase> notificationBannerPromptUseCaseProvider,
      Provider<FeedHeaderRefreshUseCase> feedHeaderRefreshUseCaseProvider,
      Provider<CloseBannerUseCase> closeBannerUseCaseProvider,
      Provider<BannerTelemetry> bannerTelemetryProvider,
      Provider<GenericFeedCardDismissUseCase> genericFeedCardDismissUseCaseProvider,
      Provider<WidgetTelemetry> widgetTelemetryProvider,
      Provider<TabularChartWidgetProps> tabularChartWidgetPropsProvider,
      Provider<BookmarkStoryUseCase> bookmarkUseCaseProvider,
      Provider<BookmarkTelemetry> bookmarkTelemetryProvider,
      Provider<SetBookmarkProfileFtueStateUseCase> setBookmarkProfileFtueStateUseCaseProvider,
      Provider<MediaPreviewDeepLinkUseCase> mediaPreviewDeepLinkUseCaseProvider,
      Provider<ObserveSubscriptionEntityUseCase> isPremiumActiveUserDataFlowUseCaseProvider,
      Provider<ShuffleNewsFeedUseCase> shuffleNewsFeedUseCaseProvider,
      Provider<FeedWidgetTelemetry> feedWidgetTelemetryProvider,
      Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider,
      Provider<NotificationBannerPromptRepository> notificationBannerPromptRepositoryProvider,
      Provider<AdEventTracker> adsTelemetryProvider,
      Provider<AutoRefreshCricketWidgetUseCase> autoRefreshCricketWidgetUseCaseProvider,
      Provider<AutoRefreshElectionFacesWidgetUseCase> autoRefreshElectionFacesWidgetUseCaseProvider,
      Provider<AutoRefreshMarketWatchUseCase> autoRefreshMarketWatchUseCaseProvider,
      Provider<ScoreWidgetTelemetry> scoreWidgetTelemetryProvider,
      Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider,
      Provider<ElectionFacesWidgetTelemetry> electionFacesWidgetTelemetryProvider,
      Provider<MarketWatchWidgetTelemetry> marketWatchWidgetTelemetryProvider,
      Provider<IconsWidgetTelemetry> iconsWidgetTelemetryProvider,
      Provider<TrendingTopicsUseCase> trendingTopicUseCaseProvider,
      Provider<PersistentWidgetUseCase> persistentWidgetUseCaseProvider,
      Provider<PersistentWidgetRingClickedUseCase> persistentWidgetRingClickedUseCaseProvider,
      Provider<ShufflePersistentWidgetRingsUseCase> shufflePersistentWidgetRingsUseCaseProvider,
      Provider<CheckCategoryAlreadyOpenedUseCase> checkCategorySameUseCaseProvider,
      Provider<ConnectivityHolder> connectivityObserverProvider) {
    // The argument order must mirror the constructor's parameter list. Because each of the shown
    // parameter types differs, swapping two arguments of unrelated types fails to compile, but the
    // order itself is kept only by hand.
    return new NewsFeedViewModel_Factory(appContextProvider, newsFeedUseCaseProvider, newsFeedAutoRefreshUseCaseProvider, newsShareUseCaseProvider, newsFeedConfigProvider, feedSourceProvider, feedSourceLastTimeUpdateUseCaseProvider, openNewsDetailUseCaseProvider, categoryDeepLinkUseCaseProvider, newsFeedHomeDeepLinkUseCaseProvider, videoStoryDeepLinkUseCaseProvider, newsFeedTelemetryProvider, newsFeedAppSessionPropsProvider, bannerUseCaseProvider, widgetUseCaseProvider, notificationBannerPromptUseCaseProvider, feedHeaderRefreshUseCaseProvider, closeBannerUseCaseProvider, bannerTelemetryProvider, genericFeedCardDismissUseCaseProvider, widgetTelemetryProvider, tabularChartWidgetPropsProvider, bookmarkUseCaseProvider, bookmarkTelemetryProvider, setBookmarkProfileFtueStateUseCaseProvider, mediaPreviewDeepLinkUseCaseProvider, isPremiumActiveUserDataFlowUseCaseProvider, shuffleNewsFeedUseCaseProvider, feedWidgetTelemetryProvider, openSubCategoryPageDeepLinkUseCaseProvider, notificationBannerPromptRepositoryProvider, adsTelemetryProvider, autoRefreshCricketWidgetUseCaseProvider, autoRefreshElectionFacesWidgetUseCaseProvider, autoRefreshMarketWatchUseCaseProvider, scoreWidgetTelemetryProvider, getDisplayCategoryNameUseCaseProvider, electionFacesWidgetTelemetryProvider, marketWatchWidgetTelemetryProvider, iconsWidgetTelemetryProvider, trendingTopicUseCaseProvider, persistentWidgetUseCaseProvider, persistentWidgetRingClickedUseCaseProvider, shufflePersistentWidgetRingsUseCaseProvider, checkCategorySameUseCaseProvider, connectivityObserverProvider);
  }

  /**
   * Builds a view model from values that are already resolved, with no Provider involved. get()
   * goes through here, and a caller that already holds all forty-six dependencies can call it
   * directly to build the view model the same way the graph does.
   */
  public static NewsFeedViewModel newInstance(Context appContext,
      NewsFeedUseCase newsFeedUseCase, NewsFeedAutoRefreshUseCase newsFeedAutoRefreshUseCase,
      NewsShareUseCase newsShareUseCase, NewsFeedConfig newsFeedConfig, FeedSource feedSource,
      FeedSourceLastTimeUpdateUseCase feedSourceLastTimeUpdateUseCase,
      OpenNewsDetailUseCase openNewsDetailUseCase, CategoryDeepLinkUseCase categoryDeepLinkUseCase,
      NewsFeedHomeDeepLinkUseCase newsFeedHomeDeepLinkUseCase,
      VideoStoryDeepLinkUseCase videoStoryDeepLinkUseCase, NewsFeedTelemetry newsFeedTelemetry,
      NewsFeedAppSessionProps newsFeedAppSessionProps, BannerUseCase bannerUseCase,
      GetWidgetInfoUseCase widgetUseCase,
      NotificationBannerPromptUseCase notificationBannerPromptUseCase,
      FeedHeaderRefreshUseCase feedHeaderRefreshUseCase, CloseBannerUseCase closeBannerUseCase,
      BannerTelemetry bannerTelemetry,
      GenericFeedCardDismissUseCase genericFeedCardDismissUseCase, WidgetTelemetry widgetTelemetry,
      TabularChartWidgetProps tabularChartWidgetProps, BookmarkStoryUseCase bookmarkUseCase,
      BookmarkTelemetry bookmarkTelemetry,
      SetBookmarkProfileFtueStateUseCase setBookmarkProfileFtueStateUseCase,
      MediaPreviewDeepLinkUseCase mediaPreviewDeepLinkUseCase,
      ObserveSubscriptionEntityUseCase isPremiumActiveUserDataFlowUseCase,
      ShuffleNewsFeedUseCase shuffleNewsFeedUseCase, FeedWidgetTelemetry feedWidgetTelemetry,
      OpenSubCategoryPageDeepLinkUseCase openSubCategoryPageDeepLinkUseCase,
      NotificationBannerPromptRepository notificationBannerPromptRepository,
      AdEventTracker adsTelemetry, AutoRefreshCricketWidgetUseCase autoRefreshCricketWidgetUseCase,
      AutoRefreshElectionFacesWidgetUseCase autoRefreshElectionFacesWidgetUseCase,
      AutoRefreshMarketWatchUseCase autoRefreshMarketWatchUseCase,
      ScoreWidgetTelemetry scoreWidgetTelemetry,
      GetDisplayCategoryNameUseCase getDisplayCategoryNameUseCase,
      ElectionFacesWidgetTelemetry electionFacesWidgetTelemetry,
      MarketWatchWidgetTelemetry marketWatchWidgetTelemetry,
      IconsWidgetTelemetry iconsWidgetTelemetry, TrendingTopicsUseCase trendingTopicUseCase,
      PersistentWidgetUseCase persistentWidgetUseCase,
      PersistentWidgetRingClickedUseCase persistentWidgetRingClickedUseCase,
      ShufflePersistentWidgetRingsUseCase shufflePersistentWidgetRingsUseCase,
      CheckCategoryAlreadyOpenedUseCase checkCategorySameUseCase,
      ConnectivityHolder connectivityObserver) {
    // Passes every argument straight through in declared order. Nothing here checks or transforms
    // them, so null or unexpected values reach the NewsFeedViewModel constructor exactly as given.
    return new NewsFeedViewModel(appContext, newsFeedUseCase, newsFeedAutoRefreshUseCase, newsShareUseCase, newsFeedConfig, feedSource, feedSourceLastTimeUpdateUseCase, openNewsDetailUseCase, categoryDeepLinkUseCase, newsFeedHomeDeepLinkUseCase, videoStoryDeepLinkUseCase, newsFeedTelemetry, newsFeedAppSessionProps, bannerUseCase, widgetUseCase, notificationBannerPromptUseCase, feedHeaderRefreshUseCase, closeBannerUseCase, bannerTelemetry, genericFeedCardDismissUseCase, widgetTelemetry, tabularChartWidgetProps, bookmarkUseCase, bookmarkTelemetry, setBookmarkProfileFtueStateUseCase, mediaPreviewDeepLinkUseCase, isPremiumActiveUserDataFlowUseCase, shuffleNewsFeedUseCase, feedWidgetTelemetry, openSubCategoryPageDeepLinkUseCase, notificationBannerPromptRepository, adsTelemetry, autoRefreshCricketWidgetUseCase, autoRefreshElectionFacesWidgetUseCase, autoRefreshMarketWatchUseCase, scoreWidgetTelemetry, getDisplayCategoryNameUseCase, electionFacesWidgetTelemetry, marketWatchWidgetTelemetry, iconsWidgetTelemetry, trendingTopicUseCase, persistentWidgetUseCase, persistentWidgetRingClickedUseCase, shufflePersistentWidgetRingsUseCase, checkCategorySameUseCase, connectivityObserver);
  }
}
