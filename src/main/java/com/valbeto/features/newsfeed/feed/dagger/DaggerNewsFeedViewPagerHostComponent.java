/*
 * Wires, by hand, the dependency graph for the news feed view-pager host screen. The builder takes
 * five collaborators, and a chain of raw providers turns them into one ViewModelProvider.Factory,
 * which inject hands to NewsFeedViewPagerHostFragment. Small nested adapter classes supply
 * Retrofit, DAOs, coroutine dispatchers and FTUE session data from the passed-in components, and
 * NewsFeedViewPagerHostModule factory classes supply module values. The constructor fills the
 * provider fields in two passes, initialize then initialize2, and the second pass reads providers
 * stored by the first. The view-model factory is built over a map from each of two ViewModel
 * classes to its provider.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import util.DateUtils;

import retrofit2.Retrofit;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import di.MapProviderFactory;
import dagger.internal.Provider;
import providers.ProviderUtils;

import app.city.data.RajyaCityOrderDao;

import app.nav.util.NavHelpers;

import app.dbcomponent.DatabaseComponent;

import dagger.internal.Preconditions;

import app.feedsource.CategoryDao;

import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.CysaTraLocalDataSource_Factory;
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource_Factory;
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoryRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.categoires.data.repository.FeedCategoriesRepository_Factory;
import com.valbeto.features.newsfeed.categoires.domain.FeedCategoriesUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.GetBookmarkProfileFtueStateUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.games.GetBhaskarGamesVisitedUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.games.MarkBhaskarGamesVisitedUseCase_Factory;
import com.valbeto.features.newsfeed.feed.repository.CategoryPreferenceFtueRepository_Factory;
import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository_Factory;
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry_Factory;
import com.valbeto.features.newsfeed.feed.ui.CategoryPreferenceFtueViewModel;
import com.valbeto.features.newsfeed.feed.ui.CategoryPreferenceFtueViewModel_Factory;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment_MembersInjector;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerViewModel_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase_Factory;
import app.dbcomponent.DatabaseComponentImpl;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;
import app.di11.DependencyGraph;

import articles.ArticleFetcher;

import app.di11.ViewModelFactory;
import java.util.Map;

import ftue.FtueSessionProps;

import app.database.CategoryPreferenceDao;

import notificationsettings.NotificationSettingsDbComponent;

import ftue.FtueManager;
import ftue.FtueSharedPreferences;

public final class DaggerNewsFeedViewPagerHostComponent {

  private DaggerNewsFeedViewPagerHostComponent() {}

  /**
   * Returns a new, empty builder on each call; all five inputs must be set on it before build(),
   * or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds every provider of the graph as a field, all set once in its constructor; each inject
   * call reuses them rather than rebuilding the chain.
   */
  public static final class NewsFeedViewPagerHostComponentImpl
      implements NewsFeedViewPagerHostComponent {

    private final NewsFeedViewPagerHostComponentImpl newsFeedViewPagerHostComponentImpl = this;

    /**
     * The provider fields are raw and untyped, and values are cast where they are read. A field is
     * null until its initialize pass assigns it, so a factory must be created only after every
     * provider it receives.
     */
    Provider daggerViewModelFactoryProvider;

    Provider newsFeedViewPagerViewModelProvider;

    Provider categoryPreferenceFtueViewModelProvider;

    Provider bindNewsFeedViewPagerViewModelProvider;

    Provider bindCategoryPreferenceFtueViewModelProvider;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider provideRetrofitProvider;

    Provider provideFeedCategoriesAPIServiceProvider;

    Provider feedCategoryRemoteDataSourceProvider;

    Provider cysaTraLocalDataSourceProvider;

    Provider provideFeedCategoriesDaoProvider;

    Provider provideRajyaCityOrderDaoProvider;

    Provider feedCategoryLocalDataSourceProvider;

    Provider provideCategoryPreferenceDaoProvider;

    Provider feedCategoriesRepositoryProvider;

    Provider provideCatTopNewsIconUrlProvider;

    Provider provideTopNewsFeedCategoryProvider;

    Provider providesIoDispatcherProvider;

    Provider feedCategoriesUseCaseProvider;

    Provider provideAppContextProvider;

    Provider provideActivitiesCountDelegateProvider;

    Provider openCategoryFeedPageDeepLinkUseCaseProvider;

    Provider provideFtueSharedPreferencesProvider;

    Provider providesFtueSessionPropsProvider;

    Provider categoryPreferenceFtueRepositoryProvider;

    /**
     * Runs the two passes in order. initialize2 passes on feedCategoriesUseCaseProvider,
     * ftueLocalDataSourceProvider and the four bookmark and games use-case providers that
     * initialize stores, so swapping the calls would hand null inputs to the view-model factories.
     */
    public NewsFeedViewPagerHostComponentImpl(
        NewsFeedViewPagerHostModule newsFeedViewPagerHostModuleParam,
        CoreComponent coreComponentParam, DatabaseComponent dBComponentParam,
        CoroutinesComponent coroutinesComponentParam,
        NotificationSettingsDbComponent notificationSettingsDBComponentParam) {

      initialize(newsFeedViewPagerHostModuleParam, coreComponentParam, dBComponentParam,
          coroutinesComponentParam, notificationSettingsDBComponentParam);
      initialize2(newsFeedViewPagerHostModuleParam, coreComponentParam, dBComponentParam,
          coroutinesComponentParam, notificationSettingsDBComponentParam);

    }

    /**
     * Builds the data side: Retrofit to API service to remote source, DAOs to local sources, all
     * three into the categories repository and then the use case, followed by the deep-link, FTUE
     * and bookmark and games providers. Each create call takes the field values current at that
     * moment, so a provider has to be assigned above any line that passes it on.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final NewsFeedViewPagerHostModule newsFeedViewPagerHostModuleParam,
        final CoreComponent coreComponentParam, final DatabaseComponent dBComponentParam,
        final CoroutinesComponent coroutinesComponentParam,
        final NotificationSettingsDbComponent notificationSettingsDBComponentParam) {

      // Retrofit feeds only the API-service factory, which also takes the module.
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreComponentParam);

      this.provideFeedCategoriesAPIServiceProvider = NewsFeedViewPagerHostModule_ProvideFeedCategoriesAPIServiceFactory.create(newsFeedViewPagerHostModuleParam, provideRetrofitProvider);

      this.feedCategoryRemoteDataSourceProvider = FeedCategoryRemoteDataSource_Factory.create(provideFeedCategoriesAPIServiceProvider);

      this.provideFeedCategoriesDaoProvider = new ProvideFeedCategoriesDaoProvider(dBComponentParam);

      this.provideRajyaCityOrderDaoProvider = new ProvideRajyaCityOrderDaoProvider(dBComponentParam);

      // The local source joins two DAOs from the same database component; the category-preference
      // DAO goes to a separate source.
      this.feedCategoryLocalDataSourceProvider = FeedCategoryLocalDataSource_Factory.create(provideFeedCategoriesDaoProvider, provideRajyaCityOrderDaoProvider);

      this.provideCategoryPreferenceDaoProvider = new ProvideCategoryPreferenceDaoProvider(dBComponentParam);

      this.cysaTraLocalDataSourceProvider = CysaTraLocalDataSource_Factory.create(provideCategoryPreferenceDaoProvider);

      // The repository combines the remote, feed-category local and category-preference sources,
      // and is wrapped with ProviderUtils.memoize before the use case receives it.
      this.feedCategoriesRepositoryProvider = ProviderUtils.memoize(FeedCategoriesRepository_Factory.create(feedCategoryRemoteDataSourceProvider, feedCategoryLocalDataSourceProvider, cysaTraLocalDataSourceProvider));

      this.provideCatTopNewsIconUrlProvider = ProviderUtils.memoize(NewsFeedViewPagerHostModule_ProvideCatTopNewsIconUrlFactory.create(newsFeedViewPagerHostModuleParam));

      // The app context from the module feeds three consumers: the top-news category, the
      // activities-count delegate and the FTUE shared preferences.
      this.provideAppContextProvider = ProviderUtils.memoize(NewsFeedViewPagerHostModule_ProvideAppContextFactory.create(newsFeedViewPagerHostModuleParam));

      // The top-news category is built from the module, the memoized icon URL and the app context,
      // and it becomes the second input of the categories use case.
      this.provideTopNewsFeedCategoryProvider = NewsFeedViewPagerHostModule_ProvideTopNewsFeedCategoryFactory.create(newsFeedViewPagerHostModuleParam, provideCatTopNewsIconUrlProvider, provideAppContextProvider);

      this.providesIoDispatcherProvider = new ProvidesIoDispatcherProvider(coroutinesComponentParam);

      this.feedCategoriesUseCaseProvider = FeedCategoriesUseCase_Factory.create(feedCategoriesRepositoryProvider, provideTopNewsFeedCategoryProvider, providesIoDispatcherProvider);

      this.provideActivitiesCountDelegateProvider = ProviderUtils.memoize(NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory.create(newsFeedViewPagerHostModuleParam, provideAppContextProvider));

      // Assigned here, before the deep-link use case below and the four bookmark and games use
      // cases that also take it.
      this.providesDefaultDispatcherProvider = new ProvidesDefaultDispatcherProvider(coroutinesComponentParam);

      this.openCategoryFeedPageDeepLinkUseCaseProvider = OpenCategoryFeedPageDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider);

      // The FTUE shared preferences come from the module with the app context, with no memoize
      // wrapper.
      this.provideFtueSharedPreferencesProvider = NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory.create(newsFeedViewPagerHostModuleParam, provideAppContextProvider);

      this.providesFtueSessionPropsProvider = new ProvidesFtueSessionPropsProvider(coreComponentParam);

      // index 7 selects the FTUE local data source
      this.ftueLocalDataSourceProvider = () -> new FtueManager((FtueSharedPreferences) provideFtueSharedPreferencesProvider.get(), (FtueSessionProps) providesFtueSessionPropsProvider.get(), (CoroutineDispatcher) providesIoDispatcherProvider.get());

      // The FTUE provider passed here is the lambda above. It reads its three input providers from
      // the fields only when get() runs, and builds a new FtueManager on each call. The host
      // repository, the set-bookmark use case and later the category preference FTUE repository
      // all draw from it.
      this.newsFeedViewPagerHostRepositoryProvider = NewsFeedViewPagerHostRepository_Factory.create(ftueLocalDataSourceProvider);

      // The four bookmark-profile and games use cases share the host repository provider and the
      // default dispatcher; only the setter also takes the FTUE source directly.
      this.getBookmarkProfileFtueStateUseCaseProvider = GetBookmarkProfileFtueStateUseCase_Factory.create(newsFeedViewPagerHostRepositoryProvider, providesDefaultDispatcherProvider);

      this.setBookmarkProfileFtueStateUseCaseProvider = SetBookmarkProfileFtueStateUseCase_Factory.create(newsFeedViewPagerHostRepositoryProvider, ftueLocalDataSourceProvider, providesDefaultDispatcherProvider);

      this.getBhaskarGamesVisitedUseCaseProvider = GetBhaskarGamesVisitedUseCase_Factory.create(newsFeedViewPagerHostRepositoryProvider, providesDefaultDispatcherProvider);

      this.markBhaskarGamesVisitedUseCaseProvider = MarkBhaskarGamesVisitedUseCase_Factory.create(newsFeedViewPagerHostRepositoryProvider, providesDefaultDispatcherProvider);

    }

    /**
     * Builds the presentation side from providers stored by initialize: the two view-model
     * providers, the class-keyed map, and the memoized factory the fragment receives.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2(final NewsFeedViewPagerHostModule newsFeedViewPagerHostModuleParam,
        final CoreComponent coreComponentParam, final DatabaseComponent dBComponentParam,
        final CoroutinesComponent coroutinesComponentParam,
        final NotificationSettingsDbComponent notificationSettingsDBComponentParam) {

      // The telemetry factory is created inline, so no field holds it; the other seven inputs all
      // come from fields set in initialize.
      this.newsFeedViewPagerViewModelProvider = NewsFeedViewPagerViewModel_Factory.create(feedCategoriesUseCaseProvider, provideActivitiesCountDelegateProvider, openCategoryFeedPageDeepLinkUseCaseProvider, NewsFeedHostTelemetry_Factory.create(), getBookmarkProfileFtueStateUseCaseProvider, setBookmarkProfileFtueStateUseCaseProvider, getBhaskarGamesVisitedUseCaseProvider, markBhaskarGamesVisitedUseCaseProvider);

      // The map receives this memoized wrapper, not the raw view-model factory.
      this.bindNewsFeedViewPagerViewModelProvider = ProviderUtils.memoize(newsFeedViewPagerViewModelProvider);

      this.categoryPreferenceFtueRepositoryProvider = CategoryPreferenceFtueRepository_Factory.create(ftueLocalDataSourceProvider);

      this.categoryPreferenceFtueViewModelProvider = CategoryPreferenceFtueViewModel_Factory.create(categoryPreferenceFtueRepositoryProvider);

      this.bindCategoryPreferenceFtueViewModelProvider = ProviderUtils.memoize(categoryPreferenceFtueViewModelProvider);

      // The map is sized for exactly its two entries, and LinkedHashMap keeps them in insertion
      // order, with NewsFeedViewPagerViewModel first.
      LinkedHashMap map = NavHelpers.newLinkedHashMap(2);
      // Throws NullPointerException with the message "provider" if the wrapper above were not yet
      // assigned, which only reordering these lines could cause.
      Preconditions.checkNotNull(bindNewsFeedViewPagerViewModelProvider, "provider");
      map.put(NewsFeedViewPagerViewModel.class, bindNewsFeedViewPagerViewModelProvider);
      Preconditions.checkNotNull(bindCategoryPreferenceFtueViewModelProvider, "provider");
      map.put(CategoryPreferenceFtueViewModel.class, bindCategoryPreferenceFtueViewModelProvider);

      // Exposes the finished map through a provider, so the factory lambda below reads it through
      // get().
      this.mapOfClassOfAndProviderOfViewModelProvider = new MapProviderFactory(map);

      // Each get() on this lambda builds a new ViewModelFactory from the map; the fragment
      // receives the memoized wrapper on the next line, not the lambda itself.
      this.daggerViewModelFactoryProvider = () -> new ViewModelFactory((Map) mapOfClassOfAndProviderOfViewModelProvider.get());

      this.bindNewsFeedViewPagerViewModelFactoryProvider = ProviderUtils.memoize(daggerViewModelFactoryProvider);

    }

    /**
     * The provider the fragment receives, assigned last in initialize2.
     */
    Provider bindNewsFeedViewPagerViewModelFactoryProvider;

    Provider setBookmarkProfileFtueStateUseCaseProvider;

    Provider getBhaskarGamesVisitedUseCaseProvider;

    Provider markBhaskarGamesVisitedUseCaseProvider;

    Provider getBookmarkProfileFtueStateUseCaseProvider;

    Provider providesDefaultDispatcherProvider;

    Provider newsFeedViewPagerHostRepositoryProvider;

    /**
     * Holds the FtueManager lambda from initialize; three providers in the chain draw from it.
     */
    Provider ftueLocalDataSourceProvider;

    /**
     * Sets the fragment's view-model factory and returns the same instance; the cast is needed
     * because the provider is raw.
     */
    private NewsFeedViewPagerHostFragment injectNewsFeedViewPagerHostFragment(
        NewsFeedViewPagerHostFragment instance) {
      NewsFeedViewPagerHostFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) bindNewsFeedViewPagerViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(NewsFeedViewPagerHostFragment newsFeedViewPagerHostFragment) {
      injectNewsFeedViewPagerHostFragment(newsFeedViewPagerHostFragment);
    }

    /**
     * Adapts the core component into a Retrofit source. get() casts the component to
     * DependencyGraph, so a CoreComponent of another class throws ClassCastException on every
     * call.
     */
    public static final class ProvideRetrofitProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideRetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        // The value comes from getCityRepository on the graph, and any null is rejected on the
        // next line.
        Retrofit wiRetrofit = ((DependencyGraph) coreComponent).getCityRepository();
        Preconditions.checkNotNullFromComponent(wiRetrofit);
        return wiRetrofit;
      }
    }

    /**
     * Reaches the category DAO through database() after casting to DatabaseComponentImpl, so any
     * other DatabaseComponent class fails the cast on get(); a null DAO throws
     * NullPointerException.
     */
    public static final class ProvideFeedCategoriesDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideFeedCategoriesDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CategoryDao get() {
        CategoryDao categoryDao = ((DatabaseComponentImpl) dBComponent).database().categoryDao();
        Preconditions.checkNotNullFromProvides(categoryDao);
        return categoryDao;
      }
    }

    /**
     * Reads the DAO straight from DatabaseComponentImpl and, unlike the category DAO adapter,
     * returns it without a null check.
     */
    public static final class ProvideRajyaCityOrderDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideRajyaCityOrderDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public RajyaCityOrderDao get() {
        RajyaCityOrderDao rajyaCityOrderDao = ((DatabaseComponentImpl) dBComponent).rajyaCityOrderDao();
        return rajyaCityOrderDao;
      }
    }

    /**
     * Same shape as the city-order adapter: cast to DatabaseComponentImpl, with no null check on
     * the returned DAO.
     */
    public static final class ProvideCategoryPreferenceDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideCategoryPreferenceDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CategoryPreferenceDao get() {
        CategoryPreferenceDao categoryPreferenceDao = ((DatabaseComponentImpl) dBComponent).categoryPreferenceDao();
        return categoryPreferenceDao;
      }
    }

    /**
     * Returns the static CoroutineDispatchers.IO. The component is only cast and never asked for a
     * dispatcher, so a non-ArticleFetcher throws ClassCastException and a null one throws
     * NullPointerException from getClass.
     */
    public static final class ProvidesIoDispatcherProvider implements Provider {
      private final CoroutinesComponent coroutinesComponent;

      public ProvidesIoDispatcherProvider(CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // fails fast when the component is missing
        ((ArticleFetcher) coroutinesComponent).getClass();
        CoroutineDispatcher io = CoroutineDispatchers.IO;
        Preconditions.checkNotNullFromProvides(io);
        return io;
      }
    }

    /**
     * Same shape as the IO adapter but returns CoroutineDispatchers.DEFAULT; the deep-link use
     * case and the four bookmark and games use cases take it.
     */
    public static final class ProvidesDefaultDispatcherProvider implements Provider {
      private final CoroutinesComponent coroutinesComponent;

      public ProvidesDefaultDispatcherProvider(CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // fails fast when the component is missing
        ((ArticleFetcher) coroutinesComponent).getClass();
        CoroutineDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
      }
    }

    /**
     * Session props come from getSessionRepository after the DependencyGraph cast; a null value
     * throws from checkNotNullFromComponent.
     */
    public static final class ProvidesFtueSessionPropsProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvidesFtueSessionPropsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FtueSessionProps get() {
        FtueSessionProps ftueSessionProps = ((DependencyGraph) coreComponent).getSessionRepository();
        Preconditions.checkNotNullFromComponent(ftueSessionProps);
        return ftueSessionProps;
      }
    }
  }

  /**
   * Collects the module and four components. Each setter throws NullPointerException at once on
   * null, and a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private NewsFeedViewPagerHostModule newsFeedViewPagerHostModule;

    private CoreComponent coreComponent;

    private DatabaseComponent dBComponent;

    private CoroutinesComponent coroutinesComponent;

    private NotificationSettingsDbComponent notificationSettingsDBComponent;

    private Builder() {
    }

    public Builder newsFeedViewPagerHostModule(NewsFeedViewPagerHostModule newsFeedViewPagerHostModule) {
      this.newsFeedViewPagerHostModule = Objects.requireNonNull(newsFeedViewPagerHostModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Objects.requireNonNull(coreComponent);
      return this;
    }

    public Builder dBComponent(DatabaseComponent dBComponent) {
      this.dBComponent = Objects.requireNonNull(dBComponent);
      return this;
    }

    public Builder coroutinesComponent(CoroutinesComponent coroutinesComponent) {
      this.coroutinesComponent = Objects.requireNonNull(coroutinesComponent);
      return this;
    }

    public Builder notificationSettingsDBComponent(
        NotificationSettingsDbComponent notificationSettingsDBComponent) {
      this.notificationSettingsDBComponent = Objects.requireNonNull(notificationSettingsDBComponent);
      return this;
    }

    /**
     * Checks all five again, because a setter that was never called leaves its field null; the
     * first missing one throws IllegalStateException naming its class. The same builder can build
     * again, and each build makes a component with its own providers.
     */
    public NewsFeedViewPagerHostComponent build() {
      Preconditions.checkBuilderRequirement(newsFeedViewPagerHostModule, NewsFeedViewPagerHostModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dBComponent, DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);
      Preconditions.checkBuilderRequirement(notificationSettingsDBComponent, NotificationSettingsDbComponent.class);
      return new NewsFeedViewPagerHostComponentImpl(newsFeedViewPagerHostModule, coreComponent, dBComponent, coroutinesComponent, notificationSettingsDBComponent);
    }
  }
}
