/*
 * Assembles the category grid dependency graph by hand. A Builder collects CategoryGridModule,
 * CoreComponent, CoroutinesComponent and DatabaseComponent, checks that all four are set, and
 * creates CategoryGridComponentImpl. Its initialize method chains providers from the DAOs,
 * Retrofit and the default dispatcher, through data sources, one shared repository and the use
 * cases, up to CategoryGridViewModel and a ViewModelFactory keyed by view model class. inject then
 * fills a CategoryGridFragment's imageLoader and viewModelFactory from that graph. Each nested
 * provider class holds one external component and casts it to a concrete type before reading from
 * it.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import util.DateUtils;

import retrofit2.Retrofit;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import app.image2.ImageLoader;

import dagger.internal.DoubleCheck;
import di.MapProviderFactory;
import dagger.internal.Provider;

import app.nav.util.NavHelpers;

import app.dbcomponent.DatabaseComponent;

import dagger.internal.Preconditions;

import app.dbcomponent.DatabaseComponentImpl;

import articles.ArticleFetcher;

import app.city.data.CityDataDao;

import data.series.DbWriter;

import app.model3.SourcedEntity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.grid.data.domain.FetchSubCategoriesStoriesUseCase;
import com.valbeto.features.newsfeed.grid.data.domain.FetchSubCategoriesStoriesUseCase_Factory;
import com.valbeto.features.newsfeed.grid.data.domain.GetDisplayCategoryNameUseCase;
import com.valbeto.features.newsfeed.grid.data.domain.GetDisplayCategoryNameUseCase_Factory;
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesLocalDataSource;
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesLocalDataSource_Factory;
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesTransientDataSource;
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesTransientDataSource_Factory;
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesApiService;
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesRemoteDataSource;
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesRemoteDataSource_Factory;
import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository;
import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository_Factory;
import com.valbeto.features.newsfeed.grid.ui.CategoryGridFragment;
import com.valbeto.features.newsfeed.grid.ui.CategoryGridViewModel;
import com.valbeto.features.newsfeed.grid.ui.CategoryGridViewModel_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource;
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry_Factory;
import java.util.Objects;

import java.util.LinkedHashMap;
import java.util.Map;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;
import app.di11.DependencyGraph;

public final class DaggerCategoryGridComponent {
  private DaggerCategoryGridComponent() {
  }

  /**
   * Each call returns a fresh Builder with nothing set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter must be called before build. Calling the same setter again replaces the earlier
   * value.
   */
  public static final class Builder {
    private CategoryGridModule categoryGridModule;

    private CoreComponent coreComponent;

    private CoroutinesComponent coroutinesComponent;

    private DatabaseComponent dBComponent;

    private Builder() {
    }

    public Builder categoryGridModule(CategoryGridModule categoryGridModule) {
      // getClass() dereferences the argument, so a null module throws NullPointerException here
      // rather than surfacing later in build.
      categoryGridModule.getClass();
      this.categoryGridModule = categoryGridModule;
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      coreComponent.getClass();
      this.coreComponent = coreComponent;
      return this;
    }

    public Builder coroutinesComponent(CoroutinesComponent coroutinesComponent) {
      coroutinesComponent.getClass();
      this.coroutinesComponent = coroutinesComponent;
      return this;
    }

    public Builder dBComponent(DatabaseComponent dBComponent) {
      dBComponent.getClass();
      this.dBComponent = dBComponent;
      return this;
    }

    /**
     * build checks the module, core, coroutines and database parts in that order and throws
     * IllegalStateException naming the first one never set. Calling build twice makes two separate
     * components, each with its own cached instances.
     */
    public CategoryGridComponent build() {
      Preconditions.checkBuilderRequirement(categoryGridModule, CategoryGridModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);
      Preconditions.checkBuilderRequirement(dBComponent, DatabaseComponent.class);
      return new CategoryGridComponentImpl(categoryGridModule, coreComponent, coroutinesComponent, dBComponent);
    }
  }

  /**
   * Holds the provider graph for one grid screen. Its provider fields are package-visible and are
   * assigned only by initialize.
   */
  public static final class CategoryGridComponentImpl implements CategoryGridComponent {
    private final CategoryGridComponentImpl categoryGridComponentImpl = this;

    Provider<ImageLoader> provideImageLoaderProvider;

    Provider<CoroutineDispatcher> providesDefaultDispatcherProvider;

    Provider<CityDataDao> provideCityDataDaoProvider;

    Provider<CityLocalDataSource> cityLocalDataSourceProvider;

    Provider<DbWriter> provideSubCatStoriesDaoProvider;

    Provider<SubCategoryStoriesLocalDataSource> subCategoryStoriesLocalDataSourceProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<SubCategoryStoriesApiService> provideApiServiceProvider;

    Provider<SubCategoryStoriesRemoteDataSource> subCategoryStoriesRemoteDataSourceProvider;

    Provider<SubCategoryStoriesTransientDataSource> subCategoryStoriesTransientDataSourceProvider;

    Provider<SubCatStoriesByCategoryRepository> subCatStoriesByCategoryRepositoryProvider;

    Provider<FetchSubCategoriesStoriesUseCase> fetchSubCategoriesStoriesUseCaseProvider;

    Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider;

    Provider<SourcedEntity> provideGridDeeplinkDataProvider;

    Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider;

    Provider<CategoryGridViewModel> categoryGridViewModelProvider;

    /**
     * Maps each view model class to its provider. Only CategoryGridViewModel is put in it.
     */
    Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Not cached: each get builds a new ViewModelFactory.
     */
    Provider<ViewModelProvider.Factory> daggerViewModelFactoryProvider;

    public CategoryGridComponentImpl(CategoryGridModule categoryGridModuleParam,
        CoreComponent coreComponentParam, CoroutinesComponent coroutinesComponentParam,
        DatabaseComponent dBComponentParam) {

      initialize(categoryGridModuleParam, coreComponentParam, coroutinesComponentParam, dBComponentParam);

    }

    /**
     * Order matters here. Each create call receives the current value of the provider fields it
     * depends on, so a field must be assigned before any line that passes it on. Moving a line
     * above one of its dependencies would hand over null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CategoryGridModule categoryGridModuleParam,
        final CoreComponent coreComponentParam, final CoroutinesComponent coroutinesComponentParam,
        final DatabaseComponent dBComponentParam) {
      // DoubleCheck keeps the first ImageLoader, so every fragment injected by this component gets
      // the same instance.
      this.provideImageLoaderProvider = DoubleCheck.provider(CategoryGridModule_ProvideImageLoaderFactory.create(categoryGridModuleParam));
      // The dispatcher, city DAO, DbWriter and Retrofit adapters are not wrapped in DoubleCheck;
      // each get goes back to the external component.
      this.providesDefaultDispatcherProvider = new ProvidesDefaultDispatcherProvider(coroutinesComponentParam);
      this.provideCityDataDaoProvider = new ProvideCityDataDaoProvider(dBComponentParam);
      this.cityLocalDataSourceProvider = CityLocalDataSource_Factory.create(provideCityDataDaoProvider);
      this.provideSubCatStoriesDaoProvider = new ProvideSubCatStoriesDaoProvider(dBComponentParam);
      this.subCategoryStoriesLocalDataSourceProvider = SubCategoryStoriesLocalDataSource_Factory.create(provideSubCatStoriesDaoProvider);
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreComponentParam);
      // The API service is cached per component, so the Retrofit provider beneath it is consulted
      // only on the first get.
      this.provideApiServiceProvider = DoubleCheck.provider(CategoryGridModule_ProvideApiServiceFactory.create(categoryGridModuleParam, provideRetrofitProvider));
      this.subCategoryStoriesRemoteDataSourceProvider = SubCategoryStoriesRemoteDataSource_Factory.create(provideApiServiceProvider);
      // Cached so the repository always receives the same transient data source instance.
      this.subCategoryStoriesTransientDataSourceProvider = DoubleCheck.provider(SubCategoryStoriesTransientDataSource_Factory.create());
      // Cached repository that receives the local, remote, city and transient sources in that
      // order. The fetch use case and the display-name use case below share this one instance
      // within a component.
      this.subCatStoriesByCategoryRepositoryProvider = DoubleCheck.provider(SubCatStoriesByCategoryRepository_Factory.create(subCategoryStoriesLocalDataSourceProvider, subCategoryStoriesRemoteDataSourceProvider, cityLocalDataSourceProvider, subCategoryStoriesTransientDataSourceProvider));
      // The use cases are not cached, but every instance they produce gets the same repository and
      // the same static default dispatcher.
      this.fetchSubCategoriesStoriesUseCaseProvider = FetchSubCategoriesStoriesUseCase_Factory.create(providesDefaultDispatcherProvider, subCatStoriesByCategoryRepositoryProvider);
      this.openSubCategoryPageDeepLinkUseCaseProvider = OpenSubCategoryPageDeepLinkUseCase_Factory.create(providesDefaultDispatcherProvider);
      this.provideGridDeeplinkDataProvider = DoubleCheck.provider(CategoryGridModule_ProvideGridDeeplinkDataFactory.create(categoryGridModuleParam));
      this.getDisplayCategoryNameUseCaseProvider = GetDisplayCategoryNameUseCase_Factory.create(subCatStoriesByCategoryRepositoryProvider, providesDefaultDispatcherProvider);
      // The view model factory takes five inputs in this order. The deeplink data is cached and
      // the telemetry factory needs no inputs.
      this.categoryGridViewModelProvider = CategoryGridViewModel_Factory.create(fetchSubCategoriesStoriesUseCaseProvider, openSubCategoryPageDeepLinkUseCaseProvider, provideGridDeeplinkDataProvider, CategoryGridTelemetry_Factory.create(), getDisplayCategoryNameUseCaseProvider);
      // The single entry keys CategoryGridViewModel.class to its provider, so a lookup for any
      // other ViewModel class finds nothing in this map.
      LinkedHashMap map = NavHelpers.newLinkedHashMap(1);
      Provider viewModelProvider = this.categoryGridViewModelProvider;
      // Throws NullPointerException with the message "provider" if the view model provider was not
      // assigned above.
      Preconditions.checkNotNull(viewModelProvider, "provider");
      map.put(CategoryGridViewModel.class, viewModelProvider);
      MapProviderFactory mapProviderFactory = new MapProviderFactory(map);
      this.mapOfClassOfAndProviderOfViewModelProvider = mapProviderFactory;
      // The lambda captures the local mapProviderFactory rather than the field. Every get
      // constructs a new ViewModelFactory from whatever that factory returns.
      this.daggerViewModelFactoryProvider = () -> new app.di11.ViewModelFactory(mapProviderFactory.get());
    }

    @Override
    public void inject(CategoryGridFragment categoryGridFragment) {
      injectCategoryGridFragment(categoryGridFragment);
    }

    /**
     * Assigns the cached image loader first, then a new view model factory, and returns the same
     * fragment it was given.
     */
    private CategoryGridFragment injectCategoryGridFragment(CategoryGridFragment instance) {
      instance.imageLoader = provideImageLoaderProvider.get();
      instance.viewModelFactory = daggerViewModelFactoryProvider.get();
      return instance;
    }

    /**
     * Wraps the coroutines component so that the graph can take a CoroutineDispatcher from it.
     */
    public static final class ProvidesDefaultDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CoroutinesComponent coroutinesComponent;

      public ProvidesDefaultDispatcherProvider(CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // The component only hands out the shared default dispatcher, but must be present.
        ((ArticleFetcher) coroutinesComponent).getClass();
        // Every call returns the same static field value, so callers share one dispatcher even
        // though this provider is not cached. A null field makes checkNotNullFromProvides throw
        // NullPointerException.
        CoroutineDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
      }
    }

    /**
     * Casts the database component to DatabaseComponentImpl and asks it for the city DAO on every
     * get. That DAO backs CityLocalDataSource.
     */
    public static final class ProvideCityDataDaoProvider implements Provider<CityDataDao> {
      private final DatabaseComponent dBComponent;

      public ProvideCityDataDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public CityDataDao get() {
        return ((DatabaseComponentImpl) dBComponent).cityDataDao();
      }
    }

    /**
     * Supplies the DbWriter that the local stories data source uses, reached through
     * database().dbWriter() on the cast database component.
     */
    public static final class ProvideSubCatStoriesDaoProvider implements Provider<DbWriter> {
      private final DatabaseComponent dBComponent;

      public ProvideSubCatStoriesDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public DbWriter get() {
        DbWriter subCatStoriesDao = ((DatabaseComponentImpl) dBComponent).database().dbWriter();
        // Throws NullPointerException if the database returns no writer, instead of passing null
        // to the local data source.
        Preconditions.checkNotNullFromProvides(subCatStoriesDao);
        return subCatStoriesDao;
      }
    }

    /**
     * Reads Retrofit from the core component through DependencyGraph. Because the API service
     * above is cached, this is normally asked only once per component.
     */
    public static final class ProvideRetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      public ProvideRetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        Retrofit retrofit = ((DependencyGraph) coreComponent).retrofit();
        // Throws NullPointerException when the component itself returns null Retrofit.
        Preconditions.checkNotNullFromComponent(retrofit);
        return retrofit;
      }
    }
  }
}
