/*
 * Builds the news feed dependency graph and uses it to inject BaseNewsFeedFragment. The Builder
 * collects a NewsFeedModule and three parent components. build() passes them to
 * NewsFeedComponentImpl, whose constructor fills its Provider fields in seven initialize steps;
 * these must run in order, because each Factory.create call captures the field values present at
 * that moment. Bindings wrapped in DoubleCheck are built once per component instance and then
 * shared, while plain factories, lambdas and the nested Provider classes produce or fetch a value
 * on every get. inject() pulls the view-model factory, formatters, impression tracker, image
 * loader and ads session props from these providers into the fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import di.MapProviderFactory;
import dagger.internal.Provider;

import app.nav.util.NavHelpers;

import dagger.internal.Preconditions;

import app.activities.data.ActivitiesCountsDao;

import ads.AdParamsHolder;

import androidx.lifecycle.ViewModelProvider;

import app.base.AppInfo2;

import app.database.queries2.AutoRefreshWidgetDataSource;

import app.database.adapters.BannerCategoryMappingDataSource;
import app.database.adapters.BannerDataSource;

import app.city.data.CityDataDao;
import app.city.data.RajyaCityOrderDao;
import app.city.data.RajyaDataDao;

import com.valbeto.features.newsfeed.NewsFeedConfig_Factory;
import com.valbeto.features.newsfeed.banner.dagger.BannerModule;
import com.valbeto.features.newsfeed.banner.data.localdatasource.BannerLocalDataSource_Factory;
import com.valbeto.features.newsfeed.banner.data.localdatasource.NotificationBannerPromptLocalDataSource_Factory;
import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository_Factory;
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository_Factory;
import com.valbeto.features.newsfeed.banner.domain.BannerUseCase_Factory;
import com.valbeto.features.newsfeed.banner.domain.CloseBannerUseCase_Factory;
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPromptUseCase_Factory;
import com.valbeto.features.newsfeed.banner.utils.BannerTelemetry_Factory;
import com.valbeto.features.newsfeed.banner.utils.NotificationBannerUtils_Factory;
import com.valbeto.features.newsfeed.banner.utils.WidgetTelemetry_Factory;
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource_Factory;
import com.valbeto.features.newsfeed.categoires.domain.FeedSourceLastTimeUpdateUseCase_Factory;
import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource_Factory;
import com.valbeto.features.newsfeed.common.data.repository.FeedSourceVisitedTimeRepository_Factory;
import com.valbeto.features.newsfeed.feed.data.localdatasource.ElectionFacesLocalDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.localdatasource.MarketWatchLocalDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.localdatasource.MatchLocalDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedVelsaVexItemDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedTransientDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshCricketWidgetUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshElectionFacesWidgetUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshEnableUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.AutoRefreshMarketWatchUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.GenericFeedCardDismissUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.GetDisplayCategoryNameUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.GetSubCategoryMetaUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.NewsFeedAutoRefreshUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.NewsFeedHomeDeepLinkUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.NewsFeedUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.ShuffleNewsFeedUseCase_Factory;
import com.valbeto.features.newsfeed.feed.repository.ElectionFacesRepository_Factory;
import com.valbeto.features.newsfeed.feed.repository.MarketWatchRepository_Factory;
import com.valbeto.features.newsfeed.feed.repository.MatchRepository_Factory;
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository_Factory;
import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository_Factory;
import com.valbeto.features.newsfeed.feed.telemetry.ElectionFacesWidgetTelemetry_Factory;
import com.valbeto.features.newsfeed.feed.telemetry.IconsWidgetTelemetry_Factory;
import com.valbeto.features.newsfeed.feed.telemetry.MarketWatchWidgetTelemetry_Factory;
import com.valbeto.features.newsfeed.feed.telemetry.ScoreWidgetTelemetry_Factory;
import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment;
import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment_MembersInjector;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewModel_Factory;
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryMetaViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryMetaViewModel_Factory;
import com.valbeto.features.newsfeed.feedheader.data.FeedHeaderRepository_Factory;
import com.valbeto.features.newsfeed.feedheader.data.local.FeedHeaderLocalDataSource_Factory;
import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.feedheader.domain.AutoFeedHeaderRefreshHandler_Factory;
import com.valbeto.features.newsfeed.feedheader.domain.FeedHeaderRefreshUseCase_Factory;
import com.valbeto.features.newsfeed.persistentwidget.ShufflePersistentWidgetRingsUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.CheckCategoryAlreadyOpenedUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.VideoStoryDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository_Factory;
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperUtils_Factory;
import com.valbeto.libraries.newscommonmodels.grid.telemetry.FeedWidgetTelemetry_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetRingClickedUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetRemoteDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource_Factory;
import app.dbcomponent.DatabaseComponentImpl;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;
import app.di11.DependencyGraph;

import articles.ArticleFetcher;

import app.database.dao.CursorInfoDao;

import app.database.openhelper.SuspendAction;

import app.widget.WidgetLocalDataSource;
import app.widget.WidgetRepository;
import app.widget2.GetWidgetInfoUseCase;
import ftue.FtueManager;
import ftue.FtueSharedPreferences;
import app.subscription2.SubscriptionRepository;

import app.dbcomponent.DatabaseComponent;

import app.core.database.ActivitiesCountsDataSource;

import app.location.data.LocationRepository;

import app.feedsource.CategoryDao;
import app.feedsource.LastVisitedSource;

import ftue.FtueSessionProps;

import app.image2.ImageLoader;

import app.impression.ImpressionActivityCallbacks;

import app.date.ShortDateFormatter;
import app.date.IsoDateParser;
import app.subscription3.SubscriptionHolder;
import app.subscription3.SubscriptionService;

import java.util.LinkedHashMap;
import java.util.Objects;

import keyvalue.KeyValueDao;

import app.location.prefs.LocationPreferences;

import app.logging.LogSettings;

import app.database2.VideoDataSource;
import app.database2.DaoFactory;
import app.database2.NewsFeedReadStatusMerger;

import app.notifications2.NotificationBannerPromptPrefs;

import app.network.OnboardingPreferences;

import app.database.queries2.ImageStoryDataSource;

import app.subscription4.ObserveSubscriptionEntityUseCase;

import app.network.OnboardingRepository;
import app.cache.BookmarkDelegate;
import app.cache.BookmarkStoryUseCase;

import app.core.RateLimiter;

import app.prefs.listeners.UserAccountPrefs;

import app.ads2.AdEventTracker;

import app.database.dao2.CountryCodeDataSource;

import subscription.mapper.SubscriptionStatusRepository;
import subscription.telemetry.SubscriptionNonScreenTelemetry;

import app.subscription6.SubscriptionConfigDao;
import app.subscription6.SubscriptionStatusDao;

import app.subscription.SubscriptionPrefs;

import session.NewsFeedAppSessionProps;

import app.time.RelativeTimeFormatter;
import app.time.TimeFormatter;

import trending.PersistentWidgetDataSource;

import app.di11.ViewModelFactory;

import widgetinfo.WidgetInfoDao;

import chart.TabularChartWidgetProps;

/**
 * Holds only the static builder entry point. The private constructor keeps callers from creating
 * instances, so every graph starts from builder().
 */
public final class DaggerNewsFeedComponent {
  private DaggerNewsFeedComponent() {
  }

  /**
   * Returns a new Builder on each call, so two components built from separate builders never share
   * the scoped bindings held inside NewsFeedComponentImpl. Only objects that come from the parent
   * components they were given can be common to both.
   */
  public static Builder builder() {
    return new Builder(0);
  }

  /**
   * Collects the four required inputs. Each setter rejects null at once through
   * Objects.requireNonNull, and setters may be called in any order, but build() fails for any
   * input that was never set.
   */
  public static final class Builder {
    private NewsFeedModule newsFeedModule;

    private CoreComponent coreComponent;

    private DatabaseComponent dBComponent;

    private CoroutinesComponent coroutinesComponent;

    private Builder() {
    }

    /**
     * Public entry used by builder(). It delegates to the private no-argument constructor and
     * never reads its int argument, so any value behaves the same.
     */
    public Builder(int ignored) {
      this();
    }

    /**
     * The module is null-checked and then dropped. No binding in this graph reads it, so the call
     * has no effect on what gets built, yet a null argument still throws NullPointerException.
     */
    @Deprecated
    public Builder bannerModule(BannerModule bannerModule) {
      Objects.requireNonNull(bannerModule);
      return this;
    }

    /**
     * A second call replaces the first. The module present when build() runs is the one whose
     * provide methods supply the app context, screen info, API services, formatters, share utils
     * and the other module-based bindings.
     */
    public Builder newsFeedModule(NewsFeedModule newsFeedModule) {
      this.newsFeedModule = Objects.requireNonNull(newsFeedModule);
      return this;
    }

    /**
     * At runtime this must be a DependencyGraph. Every core-backed nested provider and the ads
     * lookup in injectBaseNewsFeedFragment cast it to that class, so another CoreComponent
     * implementation passes build() but throws ClassCastException on the first get that reaches
     * it.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Objects.requireNonNull(coreComponent);
      return this;
    }

    /**
     * At runtime this must be a DatabaseComponentImpl. Each database-backed nested provider casts
     * to that class on every get, so a different implementation passes build() and fails only when
     * a DAO is first requested.
     */
    public Builder dBComponent(DatabaseComponent dBComponent) {
      this.dBComponent = Objects.requireNonNull(dBComponent);
      return this;
    }

    /**
     * Its only use is the cast to ArticleFetcher and the null check inside the two dispatcher
     * providers. The dispatchers they return come from the global Dispatchers object, not from
     * this component.
     */
    public Builder coroutinesComponent(CoroutinesComponent coroutinesComponent) {
      this.coroutinesComponent = Objects.requireNonNull(coroutinesComponent);
      return this;
    }

    /**
     * Checks the inputs in the order module, core, database, coroutines; Dagger's
     * checkBuilderRequirement throws IllegalStateException naming the class of the first one left
     * unset. Only when all four are present does the constructor wire the Provider graph, which
     * creates providers, not the feed objects themselves.
     */
    public NewsFeedComponent build() {
      Preconditions.checkBuilderRequirement(newsFeedModule, NewsFeedModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dBComponent, DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);
      return new NewsFeedComponentImpl(newsFeedModule, coreComponent, dBComponent, coroutinesComponent);
    }
  }

  /**
   * Every Provider field is assigned once, inside the constructor, and is then read by later
   * providers, by lambdas and by inject(). The fields are non-final, so anything that reads one
   * before its initialize step has run sees null.
   */
  public static final class NewsFeedComponentImpl implements NewsFeedComponent {
    Provider autoFeedHeaderRefreshHandlerProvider;

    Provider autoRefreshCricketWidgetUseCaseProvider;

    Provider autoRefreshElectionFacesWidgetUseCaseProvider;

    Provider autoRefreshEnableUseCaseProvider;

    Provider autoRefreshMarketWatchUseCaseProvider;

    Provider bannerLocalDataSourceProvider;

    Provider bannerRepositoryProvider;

    Provider bannerTelemetryProvider;

    Provider bannerUseCaseProvider;

    /**
     * Scoped holder of the single ViewModelFactory this component injects, so all fragments
     * injected by one component share the same map of view-model providers.
     */
    Provider bindNewsFeedViewModelFactoryProvider;

    /**
     * Scoped wrapper over newsFeedViewModelProvider. The view-model map registers this wrapper
     * rather than the raw factory, so the ViewModelFactory returns the same NewsFeedViewModel for
     * the component's whole lifetime instead of building one per request.
     */
    Provider bindNewsFeedViewModelProvider;

    Provider bindSubCategoryMetaViewModelProvider;

    Provider bookmarkTelemetryProvider;

    Provider bookmarkUseCaseProvider;

    Provider categoryDeepLinkUseCaseProvider;

    Provider checkCategoryAlreadyOpenedUseCaseProvider;

    Provider closeBannerUseCaseProvider;

    Provider daggerViewModelFactoryProvider;

    Provider dateFormatterProvider;

    Provider displayDateFormatterProvider;

    Provider electionFacesLocalDataSourceProvider;

    Provider electionFacesRemoteDataSourceProvider;

    Provider electionFacesRepositoryProvider;

    Provider electionFacesWidgetTelemetryProvider;

    Provider feedCategoryLocalDataSourceProvider;

    Provider feedHeaderLocalDataSourceProvider;

    Provider feedHeaderRefreshUseCaseProvider;

    Provider feedHeaderRemoteDataSourceProvider;

    Provider feedHeaderRepositoryProvider;

    Provider feedSourceLastTimeUpdateUseCaseProvider;

    Provider feedSourceVisitedTimeLocalDataSourceProvider;

    Provider feedSourceVisitedTimeRepositoryProvider;

    Provider ftueLocalDataSourceProvider;

    Provider genericFeedCardDismissUseCaseProvider;

    Provider getDisplayCategoryNameUseCaseProvider;

    Provider getSubCategoryMetaUseCaseProvider;

    Provider iconsWidgetTelemetryProvider;

    Provider isPremiumActiveUserDataFlowUseCaseProvider;

    Provider locationCommonLocalDatasourceProvider;

    /**
     * Keeps the class-to-provider map factory built in initialize6. The ViewModelFactory lambda
     * captures that same local instance directly, so it does not read this field when it runs.
     */
    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider marketWatchLocalDataSourceProvider;

    Provider marketWatchRemoteDataSourceProvider;

    Provider marketWatchRepositoryProvider;

    Provider marketWatchWidgetTelemetryProvider;

    Provider matchLocalDataSourceProvider;

    Provider matchRemoteDataSourceProvider;

    Provider matchRepositoryProvider;

    Provider mediaPreviewDeepLinkUseCaseProvider;

    Provider modelMapperUtilsProvider;

    Provider newsFeedAutoRefreshUseCaseProvider;

    Provider newsFeedConfigProvider;

    Provider newsFeedVelsaVexItemDataSourceProvider;

    Provider newsFeedHomeDeepLinkUseCaseProvider;

    Provider newsFeedPersistentDataSourceProvider;

    Provider newsFeedRemoteDataSourceProvider;

    /**
     * Scoped feed repository. The feed, auto-refresh, dismiss, shuffle, home deep-link,
     * category-name and subcategory-meta use cases all read this one instance, so any state it
     * keeps is seen by all of them within a component.
     */
    Provider newsFeedRepositoryProvider;

    Provider newsFeedUseCaseProvider;

    Provider newsFeedViewModelProvider;

    Provider newsFeedViewPagerHostRepositoryProvider;

    Provider newsPreviewRepositoryProvider;

    Provider newsReadLocalDataSourceProvider;

    Provider newsShareUseCaseProvider;

    Provider newsSubCategoryMetaViewModelProvider;

    Provider notificationBannerPromptLocalDataSourceProvider;

    Provider notificationBannerPromptRepositoryProvider;

    Provider notificationBannerPromptUseCaseProvider;

    Provider notificationBannerUtilsProvider;

    Provider onboardLocalDataSourceProvider;

    Provider openNewsDetailUseCaseProvider;

    Provider openSubCategoryPageDeepLinkUseCaseProvider;

    Provider persistenceWidgetLocalDataSourceProvider;

    Provider persistenceWidgetRemoteDataSourceProvider;

    Provider persistentWidgetRepositoryProvider;

    Provider persistentWidgetRingClickedLocalDataSourceProvider;

    Provider persistentWidgetRingClickedUseCaseProvider;

    Provider persistentWidgetUseCaseProvider;

    Provider provideActivitiesCountDelegateProvider;

    Provider provideActivitiesCountsDaoProvider;

    Provider provideAppContextProvider;

    Provider provideAppCoreIDatabaseProvider;

    Provider provideApplicationProvider;

    Provider provideAutoRefreshWidgetDaoProvider;

    Provider provideBookmarkDelegateProvider;

    Provider provideCityDataDaoProvider;

    Provider provideConnectivityObserverProvider;

    Provider provideCursorTrackerDaoProvider;

    Provider provideElectionFacesApiProvider;

    Provider provideFeedBlogRelativeTimeFormatterProvider;

    Provider provideFeedCategoriesDaoProvider;

    Provider provideFeedHeaderApiServiceProvider;

    Provider provideFeedSourceLastVisitedTimeDaoProvider;

    Provider provideFeedSourceProvider;

    Provider provideFtueSharedPreferencesProvider;

    Provider provideIAppProvider;

    Provider provideImageLoaderProvider;

    Provider provideImpressionTrackerProvider;

    Provider provideIplBannerDaoProvider;

    Provider provideIplBannerStatusDaoProvider;

    Provider provideMarketWatchApiProvider;

    Provider provideMatchApiProvider;

    Provider provideNetworkSessionPropsProvider;

    Provider provideNewsFeedAPIServiceProvider;

    Provider provideNewsFeedMetaInfoDaoProvider;

    Provider provideNewsFeedReadStoryDaoProvider;

    Provider provideNewsFeedTelemetryProvider;

    Provider provideNewsFeedWithScreenInfoDaoProvider;

    Provider provideNotificationBannerPromptSharedPreferencesProvider;

    Provider provideOnboardSharedPreferenceProvider;

    Provider providePersistentWidgetApiServiceProvider;

    Provider providePersistentWidgetDaoProvider;

    Provider providePersistentWidgetRingClickDaoProvider;

    Provider provideRajyaCityOrderDaoProvider;

    Provider provideRajyaDataDaoProvider;

    Provider provideRelativeTimeFormatterProvider;

    Provider provideRetrofitProvider;

    /**
     * Scoped screen-info object. The feed telemetry, the banner, widget, bookmark and per-widget
     * telemetry factories, and the category, home and video deep-link use cases all take this one
     * instance.
     */
    Provider provideScreenInfoProvider;

    Provider provideShareUtilsProvider;

    Provider provideSharedPreferenceProvider;

    Provider provideSubCategoryMetaDaoProvider;

    Provider provideSubscriptionConfigDaoProvider;

    Provider provideSubscriptionServiceProvider;

    Provider provideSubscriptionStatusDaoProvider;

    Provider provideSupportedFeedItemTypesProvider;

    Provider provideTransientIDatabaseProvider;

    Provider provideTransientStringKeyValueDaoProvider;

    Provider provideTrendingTopicsApiServiceProvider;

    Provider provideTrendingTopicsDaoProvider;

    Provider provideWidgetInfoDaoProvider;

    /**
     * Not scoped, but every get returns Dispatchers.Default, so all consumers that take this
     * provider run their work on the same shared dispatcher.
     */
    Provider providesDefaultDispatcherProvider;

    Provider providesFtueSessionPropsProvider;

    Provider providesIoDispatcherProvider;

    Provider providesLocationSharedPrefProvider;

    Provider providesNewsFeedAppSessionTelemetryProvider;

    Provider providesRateLimiterProvider;

    Provider providesSubscriptionSharedPreferencesProvider;

    Provider providesTabularCharWidgetAppSessionPropsProvider;

    Provider scoreWidgetTelemetryProvider;

    Provider setBookmarkProfileFtueStateUseCaseProvider;

    Provider shuffleNewsFeedUseCaseProvider;

    Provider shufflePersistentWidgetRingsUseCaseProvider;

    Provider subscriptionCommonLocalDataSourceProvider;

    Provider subscriptionCommonRemoteDataSourceProvider;

    Provider subscriptionCommonRepositoryProvider;

    Provider trendingTopicsLocalDataSourceProvider;

    Provider trendingTopicsRemoteDataSourceProvider;

    Provider trendingTopicsRepositoryProvider;

    Provider trendingTopicsUseCaseProvider;

    Provider videoStoryDeepLinkUseCaseProvider;

    Provider widgetLocalDataSourceProvider;

    Provider widgetRepositoryProvider;

    Provider widgetTelemetryProvider;

    Provider widgetUseCaseProvider;

    private final NewsFeedComponentImpl newsFeedComponentImpl = this;

    /**
     * Kept after construction because injectBaseNewsFeedFragment reads the ads session props from
     * the core graph on every inject instead of through a provider field.
     */
    private final CoreComponent coreComponent;

    /**
     * Stores coreComponent first, then runs the seven initialize steps one after another. The
     * order matters: a Factory.create call takes the current value of each field passed to it, so
     * every field it uses must be assigned in an earlier step or earlier in the same step, or the
     * factory keeps a null. Lambdas read fields only when they run, so they do not depend on this
     * order.
     */
    public NewsFeedComponentImpl(
        NewsFeedModule module,
        CoreComponent coreComponent,
        DatabaseComponent dBComponent,
        CoroutinesComponent coroutinesComponent) {
      this.coreComponent = coreComponent;

      initialize(module, coreComponent, dBComponent, coroutinesComponent);
      initialize2(module, coreComponent, dBComponent, coroutinesComponent);
      initialize3(module, coreComponent, dBComponent, coroutinesComponent);
      initialize4(module, coreComponent, dBComponent, coroutinesComponent);
      initialize5(module, coreComponent, dBComponent, coroutinesComponent);
      initialize6(module, coreComponent, dBComponent, coroutinesComponent);
      initialize7(module, coreComponent, dBComponent, coroutinesComponent);
    }

    /**
     * Sets up the database DAO adapters, both dispatchers and Retrofit. It then builds the
     * persistent, remote, category, meta-item and read-status sources from which initialize2
     * assembles the scoped feed repository.
     */
    private void initialize(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      // Scoped, so the activities-count delegate, bookmark delegate, notification-banner utils,
      // both relative-time formatters and the view model all receive the object the module returns
      // on first use.
      this.provideAppContextProvider = DoubleCheck.provider(NewsFeedModule_ProvideAppContextFactory.create(module));
      this.provideNewsFeedWithScreenInfoDaoProvider = new ProvideNewsFeedWithScreenInfoDaoProvider(dBComponent);
      this.provideAppCoreIDatabaseProvider = new ProvideAppCoreIDatabaseProvider(dBComponent);
      this.provideCursorTrackerDaoProvider = new ProvideCursorTrackerDaoProvider(dBComponent);
      this.providesDefaultDispatcherProvider = new ProvidesDefaultDispatcherProvider(coroutinesComponent);
      // Shared providers pick the binding they build by the trailing number.
      this.displayDateFormatterProvider = () -> new ShortDateFormatter((CoroutineDispatcher) providesDefaultDispatcherProvider.get());
      // Not scoped, so the module is asked for the supported item types again each time a new
      // persistent data source is built through its factory.
      this.provideSupportedFeedItemTypesProvider = NewsFeedModule_ProvideSupportedFeedItemTypesFactory.create(module);
      this.provideCityDataDaoProvider = new ProvideCityDataDaoProvider(dBComponent);
      this.provideActivitiesCountsDaoProvider = new ProvideActivitiesCountsDaoProvider(dBComponent);
      this.provideIAppProvider = new ProvideIAppProvider(coreComponent);
      this.provideSharedPreferenceProvider = new ProvideSharedPreferenceProvider(coreComponent);
      this.provideNewsFeedReadStoryDaoProvider = new ProvideNewsFeedReadStoryDaoProvider(dBComponent);
      this.provideSubCategoryMetaDaoProvider = new ProvideSubCategoryMetaDaoProvider(dBComponent);
      // Captures eleven providers positionally. Because these providers are raw types, swapping
      // two of them still compiles and only goes wrong at runtime, and every one of them must
      // already be assigned above in this method.
      this.newsFeedPersistentDataSourceProvider = NewsFeedPersistentDataSource_Factory.create(provideNewsFeedWithScreenInfoDaoProvider, provideAppCoreIDatabaseProvider, provideCursorTrackerDaoProvider, displayDateFormatterProvider, provideSupportedFeedItemTypesProvider, provideCityDataDaoProvider, provideActivitiesCountsDaoProvider, provideIAppProvider, provideSharedPreferenceProvider, provideNewsFeedReadStoryDaoProvider, provideSubCategoryMetaDaoProvider);
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreComponent);
      // Scoped, so a single API service instance, created from the core graph's Retrofit on first
      // use, backs every remote data source built through newsFeedRemoteDataSourceProvider.
      this.provideNewsFeedAPIServiceProvider = DoubleCheck.provider(NewsFeedModule_ProvideNewsFeedAPIServiceFactory.create(module, provideRetrofitProvider));
      this.newsFeedRemoteDataSourceProvider = NewsFeedRemoteDataSource_Factory.create(provideNewsFeedAPIServiceProvider);
      this.providesIoDispatcherProvider = new ProvidesIoDispatcherProvider(coroutinesComponent);
      // Not scoped: each repository or other consumer that asks for the activities-count delegate
      // gets a fresh result from the module, built on the scoped app context.
      this.provideActivitiesCountDelegateProvider = NewsFeedModule_ProvideActivitiesCountDelegateFactory.create(module, provideAppContextProvider);
      this.provideFeedCategoriesDaoProvider = new ProvideFeedCategoriesDaoProvider(dBComponent);
      this.provideRajyaCityOrderDaoProvider = new ProvideRajyaCityOrderDaoProvider(dBComponent);
      // Combines the feed-categories DAO from database() with the city-order DAO read directly
      // from the database component. That city-order provider is later reused by the location
      // repository lambda in initialize3.
      this.feedCategoryLocalDataSourceProvider = FeedCategoryLocalDataSource_Factory.create(provideFeedCategoriesDaoProvider, provideRajyaCityOrderDaoProvider);
      this.provideNewsFeedMetaInfoDaoProvider = new ProvideNewsFeedMetaInfoDaoProvider(dBComponent);
      // Takes the meta-info DAO, the user-account prefs from the core graph and the app-core
      // database handle. The same shared-preference provider also feeds the persistent data source
      // above.
      this.newsFeedVelsaVexItemDataSourceProvider = NewsFeedVelsaVexItemDataSource_Factory.create(provideNewsFeedMetaInfoDaoProvider, provideSharedPreferenceProvider, provideAppCoreIDatabaseProvider);
      this.newsReadLocalDataSourceProvider = NewsReadLocalDataSource_Factory.create(provideNewsFeedReadStoryDaoProvider);
    }

    private void initialize2(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      // Each get builds a new IsoDateParser bound to Dispatchers.Default. The model mapper and the
      // persistent-widget repository both take this provider; the repository is scoped, so it
      // obtains its parser only once.
      this.dateFormatterProvider = () -> new IsoDateParser((CoroutineDispatcher) providesDefaultDispatcherProvider.get());
      this.modelMapperUtilsProvider = ModelMapperUtils_Factory.create(dateFormatterProvider);
      this.provideFeedSourceLastVisitedTimeDaoProvider = new ProvideFeedSourceLastVisitedTimeDaoProvider(dBComponent);
      this.feedSourceVisitedTimeLocalDataSourceProvider = FeedSourceVisitedTimeLocalDataSource_Factory.create(provideFeedSourceLastVisitedTimeDaoProvider);
      // Scoped, so its ten inputs are resolved only on the first get and the resulting repository
      // is reused afterwards. NewsFeedTransientDataSource_Factory.create() is passed inline, so no
      // other binding here reaches that transient source through a field.
      this.newsFeedRepositoryProvider = DoubleCheck.provider(NewsFeedRepository_Factory.create(newsFeedPersistentDataSourceProvider, newsFeedRemoteDataSourceProvider, NewsFeedTransientDataSource_Factory.create(), providesIoDispatcherProvider, provideActivitiesCountDelegateProvider, feedCategoryLocalDataSourceProvider, newsFeedVelsaVexItemDataSourceProvider, newsReadLocalDataSourceProvider, modelMapperUtilsProvider, feedSourceVisitedTimeLocalDataSourceProvider));
      this.newsFeedUseCaseProvider = NewsFeedUseCase_Factory.create(newsFeedRepositoryProvider);
      // Scoped with no inputs. The auto-refresh enable use case and the view model therefore read
      // the same config object.
      this.newsFeedConfigProvider = DoubleCheck.provider(NewsFeedConfig_Factory.create());
      // Scoped, and shared by the auto-refresh enable use case and the feed-source last-update use
      // case, so both see the same visited-time state.
      this.feedSourceVisitedTimeRepositoryProvider = DoubleCheck.provider(FeedSourceVisitedTimeRepository_Factory.create(feedSourceVisitedTimeLocalDataSourceProvider, providesIoDispatcherProvider));
      this.provideNetworkSessionPropsProvider = new ProvideNetworkSessionPropsProvider(coreComponent);
      this.provideScreenInfoProvider = DoubleCheck.provider(NewsFeedModule_ProvideScreenInfoFactory.create(module));
      // Scoped telemetry built on the scoped screen info, so the pair stays fixed for the
      // component's lifetime; the enable use case and the view model both use it.
      this.provideNewsFeedTelemetryProvider = DoubleCheck.provider(NewsFeedModule_ProvideNewsFeedTelemetryFactory.create(module, provideScreenInfoProvider));
      this.autoRefreshEnableUseCaseProvider = AutoRefreshEnableUseCase_Factory.create(newsFeedRepositoryProvider, newsFeedConfigProvider, feedSourceVisitedTimeRepositoryProvider, providesDefaultDispatcherProvider, provideNetworkSessionPropsProvider, provideNewsFeedTelemetryProvider);
      // The auto-refresh use case reaches the same scoped repository twice: once directly and once
      // through the enable use case built above.
      this.newsFeedAutoRefreshUseCaseProvider = NewsFeedAutoRefreshUseCase_Factory.create(newsFeedRepositoryProvider, autoRefreshEnableUseCaseProvider);
      this.provideShareUtilsProvider = DoubleCheck.provider(NewsFeedModule_ProvideShareUtilsFactory.create(module));
      this.newsShareUseCaseProvider = NewsShareUseCase_Factory.create(provideShareUtilsProvider);
      this.provideFeedSourceProvider = DoubleCheck.provider(NewsFeedModule_ProvideFeedSourceFactory.create(module));
      this.feedSourceLastTimeUpdateUseCaseProvider = FeedSourceLastTimeUpdateUseCase_Factory.create(providesDefaultDispatcherProvider, feedSourceVisitedTimeRepositoryProvider);
      // The preview local data source is created inline. Each preview repository built through
      // this factory is not linked to any field in this component.
      this.newsPreviewRepositoryProvider = NewsPreviewRepository_Factory.create(NewsPreviewLocalDataSource_Factory.create());
      this.openNewsDetailUseCaseProvider = OpenNewsDetailUseCase_Factory.create(newsPreviewRepositoryProvider, providesDefaultDispatcherProvider);
      this.categoryDeepLinkUseCaseProvider = CategoryDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider, provideScreenInfoProvider);
      this.newsFeedHomeDeepLinkUseCaseProvider = NewsFeedHomeDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider, provideScreenInfoProvider, newsFeedRepositoryProvider);
      this.videoStoryDeepLinkUseCaseProvider = VideoStoryDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider, provideScreenInfoProvider);
      // Reads the core graph's session-props provider field on each get. Whether that value is
      // shared depends on how the core graph scopes it, not on anything in this component.
      this.providesNewsFeedAppSessionTelemetryProvider = new ProvidesNewsFeedAppSessionTelemetryProvider(coreComponent);
      this.provideIplBannerDaoProvider = new ProvideIplBannerDaoProvider(dBComponent);
      this.provideIplBannerStatusDaoProvider = new ProvideIplBannerStatusDaoProvider(dBComponent);
    }

    /**
     * Wires banners, location, widgets, the notification-banner prompt and the feed header.
     * Several lambdas here construct a new object on every get rather than caching one.
     */
    private void initialize3(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      // The banner repository and the feed header local data source both capture this provider, so
      // both draw on the same two banner DAO adapters.
      this.bannerLocalDataSourceProvider = BannerLocalDataSource_Factory.create(provideIplBannerDaoProvider, provideIplBannerStatusDaoProvider);
      this.bannerRepositoryProvider = BannerRepository_Factory.create(bannerLocalDataSourceProvider);
      this.provideRajyaDataDaoProvider = new ProvideRajyaDataDaoProvider(dBComponent);
      this.providesLocationSharedPrefProvider = new ProvidesLocationSharedPrefProvider(coreComponent);
      // Each get builds a new LocationRepository from DAOs fetched at that moment. The location
      // preferences are passed as DoubleCheck.lazy, so they are fetched from the core graph only
      // when that repository first asks, and at most once per repository.
      this.locationCommonLocalDatasourceProvider = () -> new LocationRepository((CityDataDao) provideCityDataDaoProvider.get(), (RajyaCityOrderDao) provideRajyaCityOrderDaoProvider.get(), (RajyaDataDao) provideRajyaDataDaoProvider.get(), DoubleCheck.lazy(providesLocationSharedPrefProvider));
      this.bannerUseCaseProvider = BannerUseCase_Factory.create(bannerRepositoryProvider, locationCommonLocalDatasourceProvider, provideIAppProvider, providesDefaultDispatcherProvider);
      this.provideWidgetInfoDaoProvider = new ProvideWidgetInfoDaoProvider(dBComponent);
      // Each get builds a new WidgetLocalDataSource that runs on the IO dispatcher. The feed
      // header local data source in this method takes this same provider.
      this.widgetLocalDataSourceProvider = () -> new WidgetLocalDataSource((WidgetInfoDao) provideWidgetInfoDaoProvider.get(), (AppInfo2) provideIAppProvider.get(), (CoroutineDispatcher) providesIoDispatcherProvider.get());
      this.widgetRepositoryProvider = () -> new WidgetRepository((WidgetLocalDataSource) widgetLocalDataSourceProvider.get(), (CoroutineDispatcher) providesIoDispatcherProvider.get());
      // Calling get here builds a whole new chain: a GetWidgetInfoUseCase on Default, which pulls
      // a new WidgetRepository, which in turn pulls a new WidgetLocalDataSource. No level of the
      // chain is cached.
      this.widgetUseCaseProvider = () -> new GetWidgetInfoUseCase((WidgetRepository) widgetRepositoryProvider.get(), (CoroutineDispatcher) providesDefaultDispatcherProvider.get());
      this.provideNotificationBannerPromptSharedPreferencesProvider = new ProvideNotificationBannerPromptSharedPreferencesProvider(coreComponent);
      this.notificationBannerPromptLocalDataSourceProvider = NotificationBannerPromptLocalDataSource_Factory.create(provideNotificationBannerPromptSharedPreferencesProvider);
      this.provideOnboardSharedPreferenceProvider = new ProvideOnboardSharedPreferenceProvider(coreComponent);
      // The onboarding preferences go in as a DoubleCheck.lazy, so building the repository does
      // not touch the core graph until the preferences are first read.
      this.onboardLocalDataSourceProvider = () -> new OnboardingRepository(DoubleCheck.lazy(provideOnboardSharedPreferenceProvider), (CoroutineDispatcher) providesIoDispatcherProvider.get());
      this.notificationBannerPromptRepositoryProvider = NotificationBannerPromptRepository_Factory.create(notificationBannerPromptLocalDataSourceProvider, onboardLocalDataSourceProvider);
      this.notificationBannerUtilsProvider = NotificationBannerUtils_Factory.create(provideAppContextProvider);
      // Captures widgetRepositoryProvider, which is a lambda, so each use case built here gets its
      // own widget repository chain rather than sharing one with the view model.
      this.notificationBannerPromptUseCaseProvider = NotificationBannerPromptUseCase_Factory.create(bannerRepositoryProvider, widgetRepositoryProvider, notificationBannerPromptRepositoryProvider, notificationBannerUtilsProvider, providesNewsFeedAppSessionTelemetryProvider, providesDefaultDispatcherProvider);
      // Scoped feed-header API service created from Retrofit on first use, then reused by every
      // feed-header remote data source.
      this.provideFeedHeaderApiServiceProvider = DoubleCheck.provider(NewsFeedModule_ProvideFeedHeaderApiServiceFactory.create(module, provideRetrofitProvider));
      this.feedHeaderRemoteDataSourceProvider = FeedHeaderRemoteDataSource_Factory.create(provideFeedHeaderApiServiceProvider);
      this.provideTransientIDatabaseProvider = new ProvideTransientIDatabaseProvider(dBComponent);
      // Takes three sources: the banner local data source, the widget local data source and the
      // transient database handle, which is separate from the app-core database() used elsewhere.
      this.feedHeaderLocalDataSourceProvider = FeedHeaderLocalDataSource_Factory.create(bannerLocalDataSourceProvider, widgetLocalDataSourceProvider, provideTransientIDatabaseProvider);
      this.feedHeaderRepositoryProvider = FeedHeaderRepository_Factory.create(feedHeaderRemoteDataSourceProvider, feedHeaderLocalDataSourceProvider);
      this.providesRateLimiterProvider = new ProvidesRateLimiterProvider(coreComponent);
      // Not scoped: each FeedHeaderRefreshUseCase built from this graph gets its own handler. The
      // rate limiter, by contrast, is read from the core graph's provider field on each get.
      this.autoFeedHeaderRefreshHandlerProvider = AutoFeedHeaderRefreshHandler_Factory.create(feedHeaderRepositoryProvider, providesRateLimiterProvider, providesIoDispatcherProvider);
      this.feedHeaderRefreshUseCaseProvider = FeedHeaderRefreshUseCase_Factory.create(autoFeedHeaderRefreshHandlerProvider);
    }

    /**
     * Wires banner closing, banner and widget telemetry, bookmarks, FTUE state, the subscription
     * chain, feed shuffling and the match API.
     */
    private void initialize4(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      this.closeBannerUseCaseProvider = CloseBannerUseCase_Factory.create(bannerRepositoryProvider, providesDefaultDispatcherProvider);
      this.bannerTelemetryProvider = BannerTelemetry_Factory.create(provideScreenInfoProvider);
      this.genericFeedCardDismissUseCaseProvider = GenericFeedCardDismissUseCase_Factory.create(newsFeedRepositoryProvider, providesDefaultDispatcherProvider);
      this.widgetTelemetryProvider = WidgetTelemetry_Factory.create(provideScreenInfoProvider);
      this.providesTabularCharWidgetAppSessionPropsProvider = new ProvidesTabularCharWidgetAppSessionPropsProvider(coreComponent);
      // The delegate is scoped, but the bookmark use case lambda below builds a new
      // BookmarkStoryUseCase on every get, each one holding this shared delegate and the IO
      // dispatcher.
      this.provideBookmarkDelegateProvider = DoubleCheck.provider(NewsFeedModule_ProvideBookmarkDelegateFactory.create(module, provideAppContextProvider));
      this.bookmarkUseCaseProvider = () -> new BookmarkStoryUseCase((BookmarkDelegate) provideBookmarkDelegateProvider.get(), (CoroutineDispatcher) providesIoDispatcherProvider.get());
      this.bookmarkTelemetryProvider = BookmarkTelemetry_Factory.create(provideScreenInfoProvider);
      // Not scoped: every FtueManager the lambda below builds asks the module for preferences
      // again.
      this.provideFtueSharedPreferencesProvider = NewsFeedModule_ProvideFtueSharedPreferencesFactory.create(module);
      this.providesFtueSessionPropsProvider = new ProvidesFtueSessionPropsProvider(coreComponent);
      // Each get builds a new FtueManager. The bookmark-profile FTUE use case receives this
      // provider twice, directly and through the view-pager host repository, so nothing here makes
      // those two paths share one manager.
      this.ftueLocalDataSourceProvider = () -> new FtueManager((FtueSharedPreferences) provideFtueSharedPreferencesProvider.get(), (FtueSessionProps) providesFtueSessionPropsProvider.get(), (CoroutineDispatcher) providesIoDispatcherProvider.get());
      this.newsFeedViewPagerHostRepositoryProvider = NewsFeedViewPagerHostRepository_Factory.create(ftueLocalDataSourceProvider);
      this.setBookmarkProfileFtueStateUseCaseProvider = SetBookmarkProfileFtueStateUseCase_Factory.create(newsFeedViewPagerHostRepositoryProvider, ftueLocalDataSourceProvider, providesDefaultDispatcherProvider);
      this.mediaPreviewDeepLinkUseCaseProvider = MediaPreviewDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider);
      // Scoped subscription service. It is the only shared piece of the subscription chain below;
      // everything built on top of it is rebuilt on every get.
      this.provideSubscriptionServiceProvider = DoubleCheck.provider(NewsFeedModule_ProvideSubscriptionServiceFactory.create(module, provideRetrofitProvider));
      this.subscriptionCommonRemoteDataSourceProvider = () -> new SubscriptionHolder((SubscriptionService) provideSubscriptionServiceProvider.get());
      this.provideSubscriptionStatusDaoProvider = new ProvideSubscriptionStatusDaoProvider(dBComponent);
      this.provideSubscriptionConfigDaoProvider = new ProvideSubscriptionConfigDaoProvider(dBComponent);
      this.providesSubscriptionSharedPreferencesProvider = new ProvidesSubscriptionSharedPreferencesProvider(coreComponent);
      this.subscriptionCommonLocalDataSourceProvider = () -> new SubscriptionRepository((SubscriptionStatusDao) provideSubscriptionStatusDaoProvider.get(), (SubscriptionConfigDao) provideSubscriptionConfigDaoProvider.get(), (SubscriptionPrefs) providesSubscriptionSharedPreferencesProvider.get());
      // Builds a SubscriptionNonScreenTelemetry directly, without any provider, and pulls a fresh
      // remote holder and a fresh local repository on every get.
      this.subscriptionCommonRepositoryProvider = () -> new SubscriptionStatusRepository((SubscriptionHolder) subscriptionCommonRemoteDataSourceProvider.get(), (SubscriptionRepository) subscriptionCommonLocalDataSourceProvider.get(), new SubscriptionNonScreenTelemetry());
      // Each get rebuilds the whole chain down to the status DAO, config DAO and prefs. Only the
      // SubscriptionService underneath is reused, because it alone is scoped.
      this.isPremiumActiveUserDataFlowUseCaseProvider = () -> new ObserveSubscriptionEntityUseCase((SubscriptionStatusRepository) subscriptionCommonRepositoryProvider.get(), (CoroutineDispatcher) providesDefaultDispatcherProvider.get());
      this.shuffleNewsFeedUseCaseProvider = ShuffleNewsFeedUseCase_Factory.create(newsFeedRepositoryProvider, providesDefaultDispatcherProvider);
      this.openSubCategoryPageDeepLinkUseCaseProvider = OpenSubCategoryPageDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider);
      // Scoped match API, created once from Retrofit and reused by each match remote data source
      // built in initialize5.
      this.provideMatchApiProvider = DoubleCheck.provider(NewsFeedModule_ProvideMatchApiFactory.create(module, provideRetrofitProvider));
    }

    /**
     * Wires the auto-refreshing match, election-faces and market-watch widgets, their telemetry
     * and the category-name use case, and sets up the trending-topics sources.
     */
    private void initialize5(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      this.matchRemoteDataSourceProvider = MatchRemoteDataSource_Factory.create(provideMatchApiProvider);
      // One DAO adapter, read from database() on each get, feeds the match, election-faces and
      // market-watch local data sources.
      this.provideAutoRefreshWidgetDaoProvider = new ProvideAutoRefreshWidgetDaoProvider(dBComponent);
      this.matchLocalDataSourceProvider = MatchLocalDataSource_Factory.create(provideAutoRefreshWidgetDaoProvider);
      // This factory takes remote then local, while the election-faces and market-watch
      // repositories take local then remote. Arguments follow each factory's own order, and raw
      // Provider types let a swap compile unnoticed.
      this.matchRepositoryProvider = MatchRepository_Factory.create(matchRemoteDataSourceProvider, matchLocalDataSourceProvider);
      this.autoRefreshCricketWidgetUseCaseProvider = AutoRefreshCricketWidgetUseCase_Factory.create(providesDefaultDispatcherProvider, matchRepositoryProvider);
      this.electionFacesLocalDataSourceProvider = ElectionFacesLocalDataSource_Factory.create(provideAutoRefreshWidgetDaoProvider);
      this.provideElectionFacesApiProvider = DoubleCheck.provider(NewsFeedModule_ProvideElectionFacesApiFactory.create(module, provideRetrofitProvider));
      this.electionFacesRemoteDataSourceProvider = ElectionFacesRemoteDataSource_Factory.create(provideElectionFacesApiProvider);
      this.electionFacesRepositoryProvider = ElectionFacesRepository_Factory.create(electionFacesLocalDataSourceProvider, electionFacesRemoteDataSourceProvider);
      this.autoRefreshElectionFacesWidgetUseCaseProvider = AutoRefreshElectionFacesWidgetUseCase_Factory.create(providesDefaultDispatcherProvider, electionFacesRepositoryProvider);
      this.marketWatchLocalDataSourceProvider = MarketWatchLocalDataSource_Factory.create(provideAutoRefreshWidgetDaoProvider);
      this.provideMarketWatchApiProvider = DoubleCheck.provider(NewsFeedModule_ProvideMarketWatchApiFactory.create(module, provideRetrofitProvider));
      this.marketWatchRemoteDataSourceProvider = MarketWatchRemoteDataSource_Factory.create(provideMarketWatchApiProvider);
      this.marketWatchRepositoryProvider = MarketWatchRepository_Factory.create(marketWatchLocalDataSourceProvider, marketWatchRemoteDataSourceProvider);
      this.autoRefreshMarketWatchUseCaseProvider = AutoRefreshMarketWatchUseCase_Factory.create(providesDefaultDispatcherProvider, marketWatchRepositoryProvider);
      this.scoreWidgetTelemetryProvider = ScoreWidgetTelemetry_Factory.create(provideScreenInfoProvider);
      this.getDisplayCategoryNameUseCaseProvider = GetDisplayCategoryNameUseCase_Factory.create(newsFeedRepositoryProvider, providesDefaultDispatcherProvider);
      this.electionFacesWidgetTelemetryProvider = ElectionFacesWidgetTelemetry_Factory.create(provideScreenInfoProvider);
      this.marketWatchWidgetTelemetryProvider = MarketWatchWidgetTelemetry_Factory.create(provideScreenInfoProvider);
      this.iconsWidgetTelemetryProvider = IconsWidgetTelemetry_Factory.create(provideScreenInfoProvider);
      this.provideTrendingTopicsDaoProvider = new ProvideTrendingTopicsDaoProvider(dBComponent);
      this.provideTransientStringKeyValueDaoProvider = new ProvideTransientStringKeyValueDaoProvider(dBComponent);
      this.trendingTopicsLocalDataSourceProvider = TrendingTopicsLocalDataSource_Factory.create(provideTrendingTopicsDaoProvider, provideTransientStringKeyValueDaoProvider);
      // Not scoped, unlike the other API services. Its only consumer chain ends in the scoped
      // trending-topics repository of initialize6, so it is resolved when that repository is first
      // built.
      this.provideTrendingTopicsApiServiceProvider = NewsFeedModule_ProvideTrendingTopicsApiServiceFactory.create(module, provideRetrofitProvider);
      this.trendingTopicsRemoteDataSourceProvider = TrendingTopicsRemoteDataSource_Factory.create(provideTrendingTopicsApiServiceProvider);
    }

    /**
     * Builds the trending-topics and persistent-widget repositories, both view models, the
     * view-model map and factory, both relative-time formatters and the application binding.
     */
    private void initialize6(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      // Scoped, so the trending-topics use case instances built from this graph all share one
      // repository.
      this.trendingTopicsRepositoryProvider = DoubleCheck.provider(TrendingTopicsRepository_Factory.create(trendingTopicsLocalDataSourceProvider, trendingTopicsRemoteDataSourceProvider));
      this.trendingTopicsUseCaseProvider = TrendingTopicsUseCase_Factory.create(trendingTopicsRepositoryProvider, providesIoDispatcherProvider);
      this.providePersistentWidgetDaoProvider = new ProvidePersistentWidgetDaoProvider(dBComponent);
      this.providePersistentWidgetRingClickDaoProvider = new ProvidePersistentWidgetRingClickDaoProvider(dBComponent);
      // The transient key-value DAO adapter is also used by the trending-topics local source, so
      // both read from the same transient store accessor.
      this.persistenceWidgetLocalDataSourceProvider = PersistenceWidgetLocalDataSource_Factory.create(providePersistentWidgetDaoProvider, providePersistentWidgetRingClickDaoProvider, provideTransientStringKeyValueDaoProvider, provideIAppProvider);
      // Not scoped, but it is reached only through the scoped persistent-widget repository, so it
      // is resolved once when that repository is first built.
      this.providePersistentWidgetApiServiceProvider = NewsFeedModule_ProvidePersistentWidgetApiServiceFactory.create(module, provideRetrofitProvider);
      this.persistenceWidgetRemoteDataSourceProvider = PersistenceWidgetRemoteDataSource_Factory.create(providePersistentWidgetApiServiceProvider);
      this.persistentWidgetRingClickedLocalDataSourceProvider = PersistentWidgetRingClickedLocalDataSource_Factory.create(providePersistentWidgetRingClickDaoProvider);
      // Scoped repository shared by the persistent-widget, ring-clicked and shuffle-rings use
      // cases. It also takes the IsoDateParser provider from initialize2.
      this.persistentWidgetRepositoryProvider = DoubleCheck.provider(PersistentWidgetRepository_Factory.create(persistenceWidgetLocalDataSourceProvider, persistenceWidgetRemoteDataSourceProvider, persistentWidgetRingClickedLocalDataSourceProvider, dateFormatterProvider));
      this.persistentWidgetUseCaseProvider = PersistentWidgetUseCase_Factory.create(persistentWidgetRepositoryProvider, providesIoDispatcherProvider);
      this.persistentWidgetRingClickedUseCaseProvider = PersistentWidgetRingClickedUseCase_Factory.create(persistentWidgetRepositoryProvider, providesIoDispatcherProvider);
      this.shufflePersistentWidgetRingsUseCaseProvider = ShufflePersistentWidgetRingsUseCase_Factory.create(persistentWidgetRepositoryProvider, providesDefaultDispatcherProvider);
      this.checkCategoryAlreadyOpenedUseCaseProvider = CheckCategoryAlreadyOpenedUseCase_Factory.create(providesDefaultDispatcherProvider);
      this.provideConnectivityObserverProvider = DoubleCheck.provider(NewsFeedModule_ProvideConnectivityObserverFactory.create(module));
      // Every argument is matched by position and typed as a raw Provider, so a reordered pair
      // still compiles. AdEventTracker::new and FeedWidgetTelemetry_Factory.create() are passed
      // inline; the method reference constructs a new AdEventTracker on each get.
      this.newsFeedViewModelProvider = NewsFeedViewModel_Factory.create(provideAppContextProvider, newsFeedUseCaseProvider, newsFeedAutoRefreshUseCaseProvider, newsShareUseCaseProvider, newsFeedConfigProvider, provideFeedSourceProvider, feedSourceLastTimeUpdateUseCaseProvider, openNewsDetailUseCaseProvider, categoryDeepLinkUseCaseProvider, newsFeedHomeDeepLinkUseCaseProvider, videoStoryDeepLinkUseCaseProvider, provideNewsFeedTelemetryProvider, providesNewsFeedAppSessionTelemetryProvider, bannerUseCaseProvider, widgetUseCaseProvider, notificationBannerPromptUseCaseProvider, feedHeaderRefreshUseCaseProvider, closeBannerUseCaseProvider, bannerTelemetryProvider, genericFeedCardDismissUseCaseProvider, widgetTelemetryProvider, providesTabularCharWidgetAppSessionPropsProvider, bookmarkUseCaseProvider, bookmarkTelemetryProvider, setBookmarkProfileFtueStateUseCaseProvider, mediaPreviewDeepLinkUseCaseProvider, isPremiumActiveUserDataFlowUseCaseProvider, shuffleNewsFeedUseCaseProvider, FeedWidgetTelemetry_Factory.create(), openSubCategoryPageDeepLinkUseCaseProvider, notificationBannerPromptRepositoryProvider, (Provider) AdEventTracker::new, autoRefreshCricketWidgetUseCaseProvider, autoRefreshElectionFacesWidgetUseCaseProvider, autoRefreshMarketWatchUseCaseProvider, scoreWidgetTelemetryProvider, getDisplayCategoryNameUseCaseProvider, electionFacesWidgetTelemetryProvider, marketWatchWidgetTelemetryProvider, iconsWidgetTelemetryProvider, trendingTopicsUseCaseProvider, persistentWidgetUseCaseProvider, persistentWidgetRingClickedUseCaseProvider, shufflePersistentWidgetRingsUseCaseProvider, checkCategoryAlreadyOpenedUseCaseProvider, provideConnectivityObserverProvider);
      this.bindNewsFeedViewModelProvider = DoubleCheck.provider(newsFeedViewModelProvider);
      this.getSubCategoryMetaUseCaseProvider = GetSubCategoryMetaUseCase_Factory.create(providesDefaultDispatcherProvider, newsFeedRepositoryProvider);
      // Shares the scoped feed-source binding and the feed repository with the main view model, so
      // both view models read the same repository state.
      this.newsSubCategoryMetaViewModelProvider = NewsSubCategoryMetaViewModel_Factory.create(provideFeedSourceProvider, getSubCategoryMetaUseCaseProvider);
      this.bindSubCategoryMetaViewModelProvider = DoubleCheck.provider(newsSubCategoryMetaViewModelProvider);
      // The map gets two entries, keyed by view-model class, with the capacity hint matching that
      // count. Each value is null-checked before insertion, so the map never holds a null
      // provider.
      LinkedHashMap map = NavHelpers.newLinkedHashMap(2);
      Preconditions.checkNotNull(bindNewsFeedViewModelProvider, "provider");
      map.put(NewsFeedViewModel.class, bindNewsFeedViewModelProvider);
      Preconditions.checkNotNull(bindSubCategoryMetaViewModelProvider, "provider");
      map.put(NewsSubCategoryMetaViewModel.class, bindSubCategoryMetaViewModelProvider);
      MapProviderFactory viewModelProviderMap = new MapProviderFactory(map);
      this.mapOfClassOfAndProviderOfViewModelProvider = viewModelProviderMap;
      // The lambda captures the local map factory, not the field, and calls get() each time it
      // runs. The DoubleCheck on the next line makes it run once, so the component's injected
      // factory is built only once.
      this.daggerViewModelFactoryProvider = () -> new ViewModelFactory(viewModelProviderMap.get());
      this.bindNewsFeedViewModelFactoryProvider = DoubleCheck.provider(daggerViewModelFactoryProvider);
      // Scoped and built from the app context. The time formatter injected into every fragment is
      // therefore one shared instance per component.
      this.provideFeedBlogRelativeTimeFormatterProvider = DoubleCheck.provider(NewsFeedModule_ProvideFeedBlogRelativeTimeFormatterFactory.create(module, provideAppContextProvider));
      this.provideRelativeTimeFormatterProvider = DoubleCheck.provider(NewsFeedModule_ProvideRelativeTimeFormatterFactory.create(module, provideAppContextProvider));
      // Scoped application binding. initialize7 depends on it, so it must be assigned before that
      // step runs.
      this.provideApplicationProvider = DoubleCheck.provider(NewsFeedModule_ProvideApplicationFactory.create(module));
    }

    /**
     * Runs last because the impression tracker takes provideApplicationProvider, which is assigned
     * at the end of initialize6.
     */
    private void initialize7(final NewsFeedModule module, final CoreComponent coreComponent,
        final DatabaseComponent dBComponent, final CoroutinesComponent coroutinesComponent) {
      this.provideImpressionTrackerProvider = DoubleCheck.provider(NewsFeedModule_ProvideImpressionTrackerFactory.create(module, provideApplicationProvider));
      // Scoped, so every fragment injected by this component receives the same image loader.
      this.provideImageLoaderProvider = DoubleCheck.provider(NewsFeedModule_ProvideImageLoaderFactory.create(module));
    }

    /**
     * Sets six members in a fixed sequence: view-model factory, the two formatters, the impression
     * tracker, the image loader, then the ads session props. The first five come from scoped
     * providers, so repeated injections by this component hand out the same objects; the ads props
     * are looked up in the core graph on each call.
     */
    private BaseNewsFeedFragment injectBaseNewsFeedFragment(BaseNewsFeedFragment fragment) {
      BaseNewsFeedFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) bindNewsFeedViewModelFactoryProvider.get());
      BaseNewsFeedFragment_MembersInjector.injectFeedBlogRelativeTimeFormatter(fragment, (TimeFormatter) provideFeedBlogRelativeTimeFormatterProvider.get());
      BaseNewsFeedFragment_MembersInjector.injectRelativeTimeFormatter(fragment, (RelativeTimeFormatter) provideRelativeTimeFormatterProvider.get());
      BaseNewsFeedFragment_MembersInjector.injectImpressionTracker(fragment, (ImpressionActivityCallbacks) provideImpressionTrackerProvider.get());
      BaseNewsFeedFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) provideImageLoaderProvider.get());
      // Reads the provider field directly off the DependencyGraph cast. If the result is null, the
      // next line throws after the first five members are already set, so the fragment is left
      // partly injected.
      AdParamsHolder adsAppSessionProps = (AdParamsHolder) ((DependencyGraph) coreComponent).adsAppSessionPropsProvider.get();
      Preconditions.checkNotNullFromComponent(adsAppSessionProps);
      BaseNewsFeedFragment_MembersInjector.injectAdsAppSessionProps(fragment, adsAppSessionProps);
      return fragment;
    }

    /**
     * Fills the given fragment's members in place and returns nothing. Call it before the fragment
     * reads any injected member; a second call overwrites those members with the same scoped
     * objects.
     */
    @Override
    public void inject(BaseNewsFeedFragment fragment) {
      injectBaseNewsFeedFragment(fragment);
    }

    /**
     * This and each adapter below keep one parent component and resolve one binding from it on
     * every get, with no caching of their own. None of them is wrapped in DoubleCheck in this
     * component.
     */
    public static final class ProvideNewsFeedWithScreenInfoDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideNewsFeedWithScreenInfoDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public NewsFeedReadStatusMerger get() {
        // Returns what database().newsFeedReadStatusMerger() yields, with no null check. The
        // persistent data source is the only consumer that takes this provider.
        return ((DatabaseComponentImpl) dBComponent).database().newsFeedReadStatusMerger();
      }
    }

    public static final class ProvideAppCoreIDatabaseProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideAppCoreIDatabaseProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public SuspendAction get() {
        // Hands out the object returned by database() as the SuspendAction, the same accessor the
        // other database()-based adapters call before picking their DAO.
        return ((DatabaseComponentImpl) dBComponent).database();
      }
    }

    public static final class ProvideCursorTrackerDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideCursorTrackerDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CursorInfoDao get() {
        CursorInfoDao cursorTrackerDao = ((DatabaseComponentImpl) dBComponent).database().cursorInfoDao();
        // Dagger's checkNotNullFromProvides throws NullPointerException if the accessor returned
        // null, so the failure appears at this get rather than later inside a data source.
        Preconditions.checkNotNullFromProvides(cursorTrackerDao);
        return cursorTrackerDao;
      }
    }

    public static final class ProvidesDefaultDispatcherProvider implements Provider {
      private final CoroutinesComponent coroutinesComponent;

      public ProvidesDefaultDispatcherProvider(CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // The cast and the null check are the only use of the component. The dispatcher comes from
        // the global Dispatchers.getDefault(), so every instance of this adapter returns the same
        // dispatcher.
        Objects.requireNonNull((ArticleFetcher) coroutinesComponent);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
      }
    }

    public static final class ProvideCityDataDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideCityDataDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CityDataDao get() {
        // No null check here, unlike the database()-based DAO adapters. Whatever cityDataDao()
        // returns is passed on unchanged to the persistent data source and to LocationRepository.
        return ((DatabaseComponentImpl) dBComponent).cityDataDao();
      }
    }

    public static final class ProvideActivitiesCountsDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideActivitiesCountsDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public ActivitiesCountsDao get() {
        // Reads the DAO directly from the database component, not from database(), and returns it
        // without a null check.
        return ((DatabaseComponentImpl) dBComponent).activitiesCountsDao();
      }
    }

    public static final class ProvideIAppProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideIAppProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppInfo2 get() {
        // Dagger's checkNotNullFromComponent throws NullPointerException if the core graph's
        // iApp() returns null. Banner, widget, persistent-widget and feed sources all take this
        // provider.
        AppInfo2 app = ((DependencyGraph) coreComponent).iApp();
        Preconditions.checkNotNullFromComponent(app);
        return app;
      }
    }

    public static final class ProvideSharedPreferenceProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideSharedPreferenceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserAccountPrefs get() {
        // Fetched on every get and checked for null. The persistent data source and the meta-item
        // data source both take this provider.
        UserAccountPrefs sharedPreference = ((DependencyGraph) coreComponent).sharedPreference();
        Preconditions.checkNotNullFromComponent(sharedPreference);
        return sharedPreference;
      }
    }

    public static final class ProvideNewsFeedReadStoryDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideNewsFeedReadStoryDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public DaoFactory get() {
        // Returns database().daoFactory() with no null check. It feeds both the persistent data
        // source and the read-status local data source.
        return ((DatabaseComponentImpl) dBComponent).database().daoFactory();
      }
    }

    public static final class ProvideSubCategoryMetaDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideSubCategoryMetaDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CountryCodeDataSource get() {
        // Checked for null before returning. The persistent data source is the only consumer of
        // this provider shown here.
        CountryCodeDataSource subCategoryMetaDao = ((DatabaseComponentImpl) dBComponent).database().countryCodeDataSource();
        Preconditions.checkNotNullFromProvides(subCategoryMetaDao);
        return subCategoryMetaDao;
      }
    }

    public static final class ProvideRetrofitProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideRetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        // Fetched on every get. For the scoped API services this runs once each; the
        // trending-topics and persistent-widget services reach it only when their scoped
        // repositories are first built.
        Retrofit retrofit = ((DependencyGraph) coreComponent).retrofit();
        Preconditions.checkNotNullFromComponent(retrofit);
        return retrofit;
      }
    }

    public static final class ProvidesIoDispatcherProvider implements Provider {
      private final CoroutinesComponent coroutinesComponent;

      public ProvidesIoDispatcherProvider(CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // As with the default adapter, the component is only cast and null-checked. Every instance
        // returns the global Dispatchers.getIO(), shared by all IO-bound sources, repositories and
        // use cases.
        Objects.requireNonNull((ArticleFetcher) coroutinesComponent);
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return ioDispatcher;
      }
    }

    public static final class ProvideFeedCategoriesDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideFeedCategoriesDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CategoryDao get() {
        // Null-checked here before returning. Only the feed category local data source takes this
        // provider.
        CategoryDao feedCategoriesDao = ((DatabaseComponentImpl) dBComponent).database().categoryDao();
        Preconditions.checkNotNullFromProvides(feedCategoriesDao);
        return feedCategoriesDao;
      }
    }

    public static final class ProvideRajyaCityOrderDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideRajyaCityOrderDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public RajyaCityOrderDao get() {
        // Read directly from the database component and returned unchecked. It is shared by the
        // feed category local data source and each LocationRepository built in initialize3.
        return ((DatabaseComponentImpl) dBComponent).rajyaCityOrderDao();
      }
    }

    public static final class ProvideNewsFeedMetaInfoDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideNewsFeedMetaInfoDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public VideoDataSource get() {
        // Null-checked, then handed to the meta-item data source as its first argument.
        VideoDataSource newsFeedMetaInfoDao = ((DatabaseComponentImpl) dBComponent).database().videoDataSource();
        Preconditions.checkNotNullFromProvides(newsFeedMetaInfoDao);
        return newsFeedMetaInfoDao;
      }
    }

    public static final class ProvideFeedSourceLastVisitedTimeDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideFeedSourceLastVisitedTimeDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public LastVisitedSource get() {
        // Returned unchecked. The visited-time local data source is the only consumer, and the
        // scoped visited-time repository captures it once.
        return ((DatabaseComponentImpl) dBComponent).database().lastVisitedSource();
      }
    }

    public static final class ProvideNetworkSessionPropsProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideNetworkSessionPropsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LogSettings get() {
        // Unlike the adapters that call an accessor method, this one calls get on the core graph's
        // provider field, so whether the value is shared depends on how that field scopes it.
        LogSettings networkSessionProps = (LogSettings) ((DependencyGraph) coreComponent).networkSessionPropsProvider.get();
        Preconditions.checkNotNullFromComponent(networkSessionProps);
        return networkSessionProps;
      }
    }

    public static final class ProvidesNewsFeedAppSessionTelemetryProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesNewsFeedAppSessionTelemetryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NewsFeedAppSessionProps get() {
        // Reads the core graph's telemetry provider field on every get and rejects null. The
        // notification-banner prompt use case and the view model both take this provider.
        NewsFeedAppSessionProps appSessionProps = (NewsFeedAppSessionProps) ((DependencyGraph) coreComponent).newsFeedAppSessionTelemetryProvider.get();
        Preconditions.checkNotNullFromComponent(appSessionProps);
        return appSessionProps;
      }
    }

    public static final class ProvideIplBannerDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideIplBannerDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public BannerCategoryMappingDataSource get() {
        // Null-checked. Together with the banner-status DAO below, it is the first argument to the
        // banner local data source.
        BannerCategoryMappingDataSource iplBannerDao = ((DatabaseComponentImpl) dBComponent).bannerCategoryMappingDao();
        Preconditions.checkNotNullFromProvides(iplBannerDao);
        return iplBannerDao;
      }
    }

    public static final class ProvideIplBannerStatusDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideIplBannerStatusDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public BannerDataSource get() {
        // Null-checked. It is the second argument to the banner local data source, after the
        // category-mapping DAO above.
        BannerDataSource iplBannerStatusDao = ((DatabaseComponentImpl) dBComponent).bannerDao();
        Preconditions.checkNotNullFromProvides(iplBannerStatusDao);
        return iplBannerStatusDao;
      }
    }

    public static final class ProvideRajyaDataDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideRajyaDataDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public RajyaDataDao get() {
        // Returned unchecked. Only the LocationRepository lambda reads it, as that lambda's third
        // argument.
        return ((DatabaseComponentImpl) dBComponent).rajyaDataDao();
      }
    }

    public static final class ProvidesLocationSharedPrefProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesLocationSharedPrefProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LocationPreferences get() {
        // Fetched only when a LocationRepository first reads its lazy preferences, because that
        // lambda wraps this provider in DoubleCheck.lazy.
        LocationPreferences locationSharedPref = ((DependencyGraph) coreComponent).locationSharedPref();
        Preconditions.checkNotNullFromComponent(locationSharedPref);
        return locationSharedPref;
      }
    }

    public static final class ProvideWidgetInfoDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideWidgetInfoDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public WidgetInfoDao get() {
        // Null-checked. Each WidgetLocalDataSource built by the lambda in initialize3 calls this
        // adapter again.
        WidgetInfoDao widgetInfoDao = ((DatabaseComponentImpl) dBComponent).widgetInfoDao();
        Preconditions.checkNotNullFromProvides(widgetInfoDao);
        return widgetInfoDao;
      }
    }

    public static final class ProvideNotificationBannerPromptSharedPreferencesProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideNotificationBannerPromptSharedPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NotificationBannerPromptPrefs get() {
        // Reads the core graph's provider field and rejects null. Only the notification-banner
        // prompt local data source takes this provider.
        NotificationBannerPromptPrefs promptPrefs = (NotificationBannerPromptPrefs) ((DependencyGraph) coreComponent).notificationBannerPromptSharedPreferencesProvider.get();
        Preconditions.checkNotNullFromComponent(promptPrefs);
        return promptPrefs;
      }
    }

    public static final class ProvideOnboardSharedPreferenceProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideOnboardSharedPreferenceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OnboardingPreferences get() {
        // Reached only through the DoubleCheck.lazy inside each OnboardingRepository, so it runs
        // at most once per repository.
        OnboardingPreferences onboardPrefs = ((DependencyGraph) coreComponent).onboardSharedPreference();
        Preconditions.checkNotNullFromComponent(onboardPrefs);
        return onboardPrefs;
      }
    }

    public static final class ProvideTransientIDatabaseProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideTransientIDatabaseProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public SuspendAction get() {
        // Calls transientTransactions() rather than database(). Only the feed header local data
        // source uses this handle.
        return ((DatabaseComponentImpl) dBComponent).transientTransactions();
      }
    }

    public static final class ProvidesRateLimiterProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesRateLimiterProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RateLimiter get() {
        // Read from the core graph's provider field on every get and null-checked. Each auto
        // feed-header refresh handler built takes this provider.
        RateLimiter rateLimiter = (RateLimiter) ((DependencyGraph) coreComponent).rateLimiterProvider.get();
        Preconditions.checkNotNullFromComponent(rateLimiter);
        return rateLimiter;
      }
    }

    public static final class ProvidesTabularCharWidgetAppSessionPropsProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesTabularCharWidgetAppSessionPropsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TabularChartWidgetProps get() {
        // Passed straight to the view model. Reading the core graph's field each time means the
        // value follows that graph's own scoping.
        TabularChartWidgetProps widgetProps = (TabularChartWidgetProps) ((DependencyGraph) coreComponent).tabularChartWidgetAppSessionPropsProvider.get();
        Preconditions.checkNotNullFromComponent(widgetProps);
        return widgetProps;
      }
    }

    public static final class ProvidesFtueSessionPropsProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesFtueSessionPropsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FtueSessionProps get() {
        // Each FtueManager built by the lambda in initialize4 calls this adapter again, so FTUE
        // session props are fetched from the core graph once per manager.
        FtueSessionProps ftueSessionProps = ((DependencyGraph) coreComponent).ftueSessionProps();
        Preconditions.checkNotNullFromComponent(ftueSessionProps);
        return ftueSessionProps;
      }
    }

    public static final class ProvideSubscriptionStatusDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideSubscriptionStatusDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public SubscriptionStatusDao get() {
        // Returned unchecked. Each rebuild of the subscription chain calls this adapter again.
        return ((DatabaseComponentImpl) dBComponent).subscriptionStatusDao();
      }
    }

    public static final class ProvideSubscriptionConfigDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideSubscriptionConfigDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public SubscriptionConfigDao get() {
        // Returned unchecked. It is the config input to each SubscriptionRepository built by the
        // subscription lambdas.
        return ((DatabaseComponentImpl) dBComponent).subscriptionConfigDao();
      }
    }

    public static final class ProvidesSubscriptionSharedPreferencesProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesSubscriptionSharedPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SubscriptionPrefs get() {
        // Null-checked. It is the third argument to each SubscriptionRepository, after the status
        // and config DAOs.
        SubscriptionPrefs subscriptionPrefs = ((DependencyGraph) coreComponent).subscriptionSharedPreferences();
        Preconditions.checkNotNullFromComponent(subscriptionPrefs);
        return subscriptionPrefs;
      }
    }

    public static final class ProvideAutoRefreshWidgetDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideAutoRefreshWidgetDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public ActivitiesCountsDataSource get() {
        // Null-checked. One adapter serves all three auto-refresh widget local sources: match,
        // election faces and market watch.
        ActivitiesCountsDataSource autoRefreshWidgetDao = ((DatabaseComponentImpl) dBComponent).database().activitiesCountsDataSource();
        Preconditions.checkNotNullFromProvides(autoRefreshWidgetDao);
        return autoRefreshWidgetDao;
      }
    }

    public static final class ProvideTrendingTopicsDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideTrendingTopicsDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public PersistentWidgetDataSource get() {
        // Null-checked. Only the trending-topics local data source takes this provider, as its
        // first argument.
        PersistentWidgetDataSource trendingTopicsDao = ((DatabaseComponentImpl) dBComponent).trendingTopicsDao();
        Preconditions.checkNotNullFromProvides(trendingTopicsDao);
        return trendingTopicsDao;
      }
    }

    public static final class ProvideTransientStringKeyValueDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideTransientStringKeyValueDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public KeyValueDao get() {
        // Returned unchecked. It is shared by the trending-topics local source and the
        // persistence-widget local source.
        return ((DatabaseComponentImpl) dBComponent).transientStringKeyValueDao();
      }
    }

    public static final class ProvidePersistentWidgetDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvidePersistentWidgetDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public ImageStoryDataSource get() {
        // Returned unchecked. Only the persistence-widget local data source takes this provider,
        // as its first argument.
        return ((DatabaseComponentImpl) dBComponent).persistentWidgetDao();
      }
    }

    public static final class ProvidePersistentWidgetRingClickDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvidePersistentWidgetRingClickDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public AutoRefreshWidgetDataSource get() {
        // Returned unchecked. It is used both by the persistence-widget local source and by the
        // ring-clicked local source in initialize6.
        return ((DatabaseComponentImpl) dBComponent).autoRefreshWidgetDataSource();
      }
    }
  }
}
