/*
 * Wires the news feed tab item screen: three parent components and a NewsFeedTabItemModule feed a
 * provider graph whose end result is a ViewModelFactory injected into NewsFeedTabItemFragment.
 * Builder requires all four inputs and checks the module first. initialize() builds two branches
 * that meet in the view model provider. One branch turns the city, Rajya data and Rajya city order
 * DAOs plus location preferences into a LocationRepository, a tab items repository and a
 * no-city-set use case. The other joins a city local data source with a remote one, built on a
 * Retrofit-based city API service, into a city repository and a suggestion list use case. The
 * module also supplies the category info parcel and the screen info used for telemetry.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.di11.ViewModelFactory;
import java.util.Map;

import retrofit2.Retrofit;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import app.location.data.LocationRepository;
import dagger.internal.DoubleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

import di.MapProviderFactory;
import dagger.internal.Provider;

import providers.ProviderUtils;

import app.city.data.RajyaCityOrderDao;
import app.city.data.RajyaDataDao;
import app.city.data.CityDataDao;
import app.city.data.CitySuggestionDao;

import app.nav.util.NavHelpers;

import app.dbcomponent.DatabaseComponent;

import articles.ArticleFetcher;

import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;
import app.di11.DependencyGraph;

import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource_Factory;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.feed.domain.CitySuggestionListUseCase_Factory;
import com.valbeto.features.newsfeed.feed.domain.LocalCategoryNoCitySetUseCase_Factory;
import com.valbeto.features.newsfeed.feed.repository.CityRepository_Factory;
import com.valbeto.features.newsfeed.feed.repository.NewsFeedTabItemsRepository_Factory;
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry_Factory;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemFragment;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemFragment_MembersInjector;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemViewModel_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry_Factory;
import app.dbcomponent.DatabaseComponentImpl;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.location.prefs.LocationPreferences;

public final class DaggerNewsFeedTabItemComponent {

  private DaggerNewsFeedTabItemComponent() {}

  /**
   * Use this static factory method to create a {@link Builder} instance.
   */
  public static Builder builder() {
    // The int is ignored; the public constructor only reaches the private one, so all four fields
    // stay null until their setters run.
    return new Builder(0);
  }

  public static final class Builder {

    private CoroutinesComponent coroutinesComponent;

    private DatabaseComponent dBComponent;

    private CoreComponent coreComponent;

    /**
     * Unlike in the local city selection component, the module is stored and required here,
     * because initialize() passes it to three module factories.
     */
    private NewsFeedTabItemModule newsFeedTabItemModule;

    public Builder(int unused) {
      this();
    }

    private Builder() {}

    public Builder coroutinesComponent(final CoroutinesComponent coroutinesComponent) {

      // requireNonNull rejects a null argument immediately, so a null field at build() can only
      // mean the setter was skipped.
      this.coroutinesComponent = Objects.requireNonNull(coroutinesComponent);

      return this;
    }

    public Builder dBComponent(final DatabaseComponent dBComponent) {

      this.dBComponent = Objects.requireNonNull(dBComponent);

      return this;
    }

    public Builder coreComponent(final CoreComponent coreComponent) {

      this.coreComponent = Objects.requireNonNull(coreComponent);

      return this;
    }

    public Builder newsFeedTabItemModule(final NewsFeedTabItemModule newsFeedTabItemModule) {

      this.newsFeedTabItemModule = Objects.requireNonNull(newsFeedTabItemModule);

      return this;
    }

    public NewsFeedTabItemComponent build() {

      // Checks run in the order module, core, database, coroutines; the first unset one throws
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(newsFeedTabItemModule, NewsFeedTabItemModule.class);

      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);

      Preconditions.checkBuilderRequirement(dBComponent, DatabaseComponent.class);

      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);

      return new NewsFeedTabItemComponentImpl(newsFeedTabItemModule, coreComponent, dBComponent, coroutinesComponent);
    }
  }

  public static final class NewsFeedTabItemComponentImpl implements NewsFeedTabItemComponent {

    private final NewsFeedTabItemComponentImpl newsFeedTabItemComponentImpl = this;

    /**
     * Raw Provider fields turn off generic checks, so values taken from them are cast where used,
     * as in the LocationRepository lambda and inject().
     */
    Provider provideCityDataDaoProvider;

    Provider provideRajyaDataDaoProvider;

    Provider provideRajyaCityOrderDaoProvider;

    Provider providesLocationSharedPrefProvider;

    Provider locationCommonLocalDatasourceProvider;

    Provider newsFeedTabItemsRepositoryProvider;

    Provider providesDefaultDispatcherProvider;

    Provider localCategoryNoCitySetUseCaseProvider;

    Provider openCategoryFeedPageDeepLinkUseCaseProvider;

    Provider provideCategoryInfoParcelProvider;

    Provider provideScreenInfoProvider;

    Provider newsFeedTelemetryProvider;

    Provider provideCitySuggestionDaoProvider;

    Provider providesIoDispatcherProvider;

    Provider cityLocalDataSourceProvider;

    Provider provideRetrofitProvider;

    Provider provideCityAPIServiceProvider;

    Provider cityRemoteDataSourceProvider;

    Provider cityRepositoryProvider;

    Provider citySuggestionListUseCaseProvider;

    Provider newsFeedTabItemViewModelProvider;

    Provider bindNewsFeedTabItemViewModelProvider;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider daggerViewModelFactoryProvider;

    Provider bindNewsFeedTabItemFactoryProvider;

    public NewsFeedTabItemComponentImpl(NewsFeedTabItemModule newsFeedTabItemModuleParam,
        CoreComponent coreComponentParam, DatabaseComponent dBComponentParam,
        CoroutinesComponent coroutinesComponentParam) {

      // The parameters are passed to initialize() in a different order than the constructor takes
      // them; each keeps its own type, so they cannot be mixed up silently.
      initialize(newsFeedTabItemModuleParam, coroutinesComponentParam, dBComponentParam, coreComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NewsFeedTabItemModule newsFeedTabItemModuleParam,
        final CoroutinesComponent coroutinesComponentParam, final DatabaseComponent dBComponentParam,
        final CoreComponent coreComponentParam) {

      // Each of these provider classes only stores its component and casts it on every get(), so a
      // component of the wrong class fails on first use, not at build().
      this.provideCityDataDaoProvider = new ProvideCityDataDaoProvider(dBComponentParam);

      this.provideRajyaDataDaoProvider = new ProvideRajyaDataDaoProvider(dBComponentParam);

      this.provideRajyaCityOrderDaoProvider = new ProvideRajyaCityOrderDaoProvider(dBComponentParam);

      // Location preferences are read through the core component only when the Lazy built below is
      // first asked for a value.
      this.providesLocationSharedPrefProvider = new ProvidesLocationSharedPrefProvider(coreComponentParam);

      // The last argument selects what the shared factory class builds.
      this.locationCommonLocalDatasourceProvider = () -> new LocationRepository((CityDataDao) provideCityDataDaoProvider.get(), (RajyaCityOrderDao) provideRajyaCityOrderDaoProvider.get(), (RajyaDataDao) provideRajyaDataDaoProvider.get(), DoubleCheck.lazy(providesLocationSharedPrefProvider));

      // The LocationRepository lambda passed here reads the DAO provider fields when it runs, not
      // when it was created, and builds a new repository with fresh DAO lookups on each get(). Its
      // DoubleCheck.lazy wrapper calls the preferences provider at most once per repository, on
      // the first Lazy.get().
      this.newsFeedTabItemsRepositoryProvider = ProviderUtils.provider(NewsFeedTabItemsRepository_Factory.create(locationCommonLocalDatasourceProvider));

      // One default dispatcher provider serves the no-city-set, deep link and suggestion list use
      // cases; only the city local data source gets the IO dispatcher.
      this.providesDefaultDispatcherProvider = new ProvidesDefaultDispatcherProvider(coroutinesComponentParam);

      this.localCategoryNoCitySetUseCaseProvider = LocalCategoryNoCitySetUseCase_Factory.create(newsFeedTabItemsRepositoryProvider, providesDefaultDispatcherProvider);

      this.openCategoryFeedPageDeepLinkUseCaseProvider = OpenCategoryFeedPageDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider);

      // Category info goes straight to the view model, while screen info reaches it only through
      // NewsFeedTelemetry.
      this.provideCategoryInfoParcelProvider = ProviderUtils.provider(NewsFeedTabItemModule_ProvideCategoryInfoParcelFactory.create(newsFeedTabItemModuleParam));

      this.provideScreenInfoProvider = ProviderUtils.provider(NewsFeedTabItemModule_ProvideScreenInfoFactory.create(newsFeedTabItemModuleParam));

      this.newsFeedTelemetryProvider = NewsFeedTelemetry_Factory.create(provideScreenInfoProvider);

      // The suggestion DAO and IO dispatcher providers must exist before
      // cityLocalDataSourceProvider is created, since the factory takes the field values at that
      // moment.
      this.provideCitySuggestionDaoProvider = new ProvideCitySuggestionDaoProvider(dBComponentParam);

      this.providesIoDispatcherProvider = new ProvidesIoDispatcherProvider(coroutinesComponentParam);

      // provideCityDataDaoProvider is shared: the same provider object feeds both this data source
      // and the LocationRepository lambda.
      this.cityLocalDataSourceProvider = CityLocalDataSource_Factory.create(provideCityDataDaoProvider, provideCitySuggestionDaoProvider, providesIoDispatcherProvider);

      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreComponentParam);

      // Retrofit comes from the core component and passes through the module factory to make the
      // city API service, which only the remote data source uses.
      this.provideCityAPIServiceProvider = ProviderUtils.provider(NewsFeedTabItemModule_ProvideCityAPIServiceFactory.create(newsFeedTabItemModuleParam, provideRetrofitProvider));

      this.cityRemoteDataSourceProvider = CityRemoteDataSource_Factory.create(provideCityAPIServiceProvider);

      // The city repository combines the local and remote data sources; the suggestion list use
      // case reaches Retrofit only through it.
      this.cityRepositoryProvider = ProviderUtils.provider(CityRepository_Factory.create(cityLocalDataSourceProvider, cityRemoteDataSourceProvider));

      this.citySuggestionListUseCaseProvider = CitySuggestionListUseCase_Factory.create(cityRepositoryProvider, providesDefaultDispatcherProvider);

      // Arguments in order: no-city-set use case, deep link use case, category info, feed
      // telemetry, host telemetry, suggestion list use case. The host telemetry factory is created
      // inline and takes no providers.
      this.newsFeedTabItemViewModelProvider = NewsFeedTabItemViewModel_Factory.create(localCategoryNoCitySetUseCaseProvider, openCategoryFeedPageDeepLinkUseCaseProvider, provideCategoryInfoParcelProvider, newsFeedTelemetryProvider, NewsFeedHostTelemetry_Factory.create(), citySuggestionListUseCaseProvider);

      this.bindNewsFeedTabItemViewModelProvider = ProviderUtils.provider(newsFeedTabItemViewModelProvider);

      // The map has one entry, NewsFeedTabItemViewModel.class to its bound provider; a null
      // provider throws NullPointerException with the message "provider".
      LinkedHashMap map = NavHelpers.newLinkedHashMap(1);
      Preconditions.checkNotNull(bindNewsFeedTabItemViewModelProvider, "provider");
      map.put(NewsFeedTabItemViewModel.class, bindNewsFeedTabItemViewModelProvider);
      MapProviderFactory mapProviderFactory = new MapProviderFactory(map);

      this.mapOfClassOfAndProviderOfViewModelProvider = mapProviderFactory;

      // Each call of the lambda builds a new ViewModelFactory from the captured local map provider
      // rather than the field.
      this.daggerViewModelFactoryProvider = () -> new ViewModelFactory(mapProviderFactory.get());

      this.bindNewsFeedTabItemFactoryProvider = ProviderUtils.provider(daggerViewModelFactoryProvider);
    }

    @Override
    public void inject(final NewsFeedTabItemFragment fragment) {

      injectNewsFeedTabItemFragment(fragment);
    }

    private NewsFeedTabItemFragment injectNewsFeedTabItemFragment(
        final NewsFeedTabItemFragment instance) {

      // The factory is fetched anew on every inject() and cast to ViewModelProvider.Factory;
      // another type throws ClassCastException.
      NewsFeedTabItemFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) bindNewsFeedTabItemFactoryProvider.get());

      return instance;
    }

    public static final class ProvideCityDataDaoProvider implements Provider {

      private final DatabaseComponent dBComponent;

      public ProvideCityDataDaoProvider(final DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;

      }

      @Override
      public CityDataDao get() {

        // Requires a DatabaseComponentImpl, and the DAO is returned with no null check, unlike the
        // suggestion DAO and the core component lookups.
        return ((DatabaseComponentImpl) dBComponent).cityDataDao();
      }
    }

    public static final class ProvideRajyaDataDaoProvider implements Provider {

      private final DatabaseComponent dBComponent;

      public ProvideRajyaDataDaoProvider(final DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;

      }

      @Override
      public RajyaDataDao get() {

        // Same cast as the city DAO provider; the Rajya data DAO is returned unchecked.
        return ((DatabaseComponentImpl) dBComponent).rajyaDataDao();
      }
    }

    public static final class ProvideRajyaCityOrderDaoProvider implements Provider {

      private final DatabaseComponent dBComponent;

      public ProvideRajyaCityOrderDaoProvider(final DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;

      }

      @Override
      public RajyaCityOrderDao get() {

        // Same cast again; the Rajya city order DAO is returned unchecked.
        return ((DatabaseComponentImpl) dBComponent).rajyaCityOrderDao();
      }
    }

    public static final class ProvidesLocationSharedPrefProvider implements Provider {

      private final CoreComponent coreComponent;

      public ProvidesLocationSharedPrefProvider(final CoreComponent coreComponent) {
        this.coreComponent = coreComponent;

      }

      @Override
      public LocationPreferences get() {

        // getNewsFeedRepository() on the DependencyGraph cast is the source of LocationPreferences
        // here; a null result throws NullPointerException from checkNotNullFromComponent.
        LocationPreferences locationPreferences = ((DependencyGraph) coreComponent).getNewsFeedRepository();
        Preconditions.checkNotNullFromComponent(locationPreferences);
        return locationPreferences;
      }
    }

    public static final class ProvidesDefaultDispatcherProvider implements Provider {

      private final CoroutinesComponent coroutinesComponent;

      public ProvidesDefaultDispatcherProvider(final CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;

      }

      @Override
      public CoroutineDispatcher get() {

        // The dispatcher is shared; the component is only checked.
        ((ArticleFetcher) coroutinesComponent).getClass();
        // The value is read from the static defaultDispatcher field, not the component; a null
        // there throws NullPointerException.
        CoroutineDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
      }
    }

    public static final class ProvideCitySuggestionDaoProvider implements Provider {

      private final DatabaseComponent dBComponent;

      public ProvideCitySuggestionDaoProvider(final DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;

      }

      @Override
      public CitySuggestionDao get() {

        // Reached through database() rather than a direct accessor, and checked for null, unlike
        // the other DAOs.
        CitySuggestionDao citySuggestionDao = ((DatabaseComponentImpl) dBComponent).database().citySuggestionDao();
        Preconditions.checkNotNullFromProvides(citySuggestionDao);
        return citySuggestionDao;
      }
    }

    public static final class ProvidesIoDispatcherProvider implements Provider {

      private final CoroutinesComponent coroutinesComponent;

      public ProvidesIoDispatcherProvider(final CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;

      }

      @Override
      public CoroutineDispatcher get() {

        // The dispatcher is shared; the component is only checked.
        ((ArticleFetcher) coroutinesComponent).getClass();
        // Read from the static ioDispatcher field; a null value throws NullPointerException.
        CoroutineDispatcher ioDispatcher = CoroutineDispatchers.ioDispatcher;
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return ioDispatcher;
      }
    }

    public static final class ProvideRetrofitProvider implements Provider {

      private final CoreComponent coreComponent;

      public ProvideRetrofitProvider(final CoreComponent coreComponent) {
        this.coreComponent = coreComponent;

      }

      @Override
      public Retrofit get() {

        // Retrofit is obtained from getCityRepository() on the DependencyGraph cast; a null result
        // throws NullPointerException, and a core component of another class throws
        // ClassCastException.
        Retrofit retrofit = ((DependencyGraph) coreComponent).getCityRepository();
        Preconditions.checkNotNullFromComponent(retrofit);
        return retrofit;
      }
    }
  }
}
