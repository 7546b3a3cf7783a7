/*
 * Assembles the objects that give the trending-topics host fragment its view model factory. A
 * Builder collects one module and three parent components, all required, and build hands them to
 * NewsFeedTrendingTopicHostComponentImpl, whose constructor wires every provider once. Data flows
 * from the database component's DAOs and the core component's Retrofit into local and remote data
 * sources, then a repository, then a use case that also takes the IO dispatcher from the
 * coroutines component, and finally the view model. The view model provider sits in a one-entry
 * map behind a ViewModelFactory, and inject hands that factory to the fragment. Nested Provider
 * classes adapt each parent component by casting it to a concrete type and reading one member.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.di11.ViewModelFactory;
import java.util.Map;

import retrofit2.Retrofit;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

import di.MapProviderFactory;
import dagger.internal.Provider;
import providers.ProviderUtils;

import app.nav.util.NavHelpers;

import app.dbcomponent.DatabaseComponent;

import articles.ArticleFetcher;


import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicHostViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicHostViewModel_Factory;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicsHostFragment;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicsHostFragment_MembersInjector;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource_Factory;
import app.dbcomponent.DatabaseComponentImpl;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;
import app.di11.DependencyGraph;

import trending.PersistentWidgetDataSource;

import keyvalue.KeyValueDao;

public final class DaggerNewsFeedTrendingTopicHostComponent {
  private DaggerNewsFeedTrendingTopicHostComponent() {
  }

  /**
   * Entry point; every setter on the returned Builder must be called before build, in any order.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NewsFeedTrendingTopicHostModule newsFeedTrendingTopicHostModule;

    private CoreComponent coreComponent;

    private DatabaseComponent dBComponent;

    private CoroutinesComponent coroutinesComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException at once on null, so a bad argument fails here rather
     * than during injection, and returns the same Builder for chaining.
     */
    public Builder newsFeedTrendingTopicHostModule(
        NewsFeedTrendingTopicHostModule newsFeedTrendingTopicHostModule) {
      this.newsFeedTrendingTopicHostModule = Objects.requireNonNull(newsFeedTrendingTopicHostModule);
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

    /**
     * Any of the four left unset makes build throw, naming that class; checks run module, core,
     * database, then coroutines, so only the first missing one is reported.
     */
    public NewsFeedTrendingTopicHostComponent build() {
      Preconditions.checkBuilderRequirement(newsFeedTrendingTopicHostModule, NewsFeedTrendingTopicHostModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dBComponent, DatabaseComponent.class);
      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);
      return new NewsFeedTrendingTopicHostComponentImpl(newsFeedTrendingTopicHostModule, coreComponent, dBComponent, coroutinesComponent);
    }
  }

  /**
   * All wiring happens eagerly in the constructor; nothing is built lazily apart from what each
   * provider does when get is called.
   */
  public static final class NewsFeedTrendingTopicHostComponentImpl implements NewsFeedTrendingTopicHostComponent {
    private final NewsFeedTrendingTopicHostComponentImpl newsFeedTrendingTopicHostComponentImpl = this;

    /**
     * Raw Provider fields, each assigned exactly once in initialize; the raw type is why the
     * unchecked warning is suppressed there and why callers must cast what get returns.
     */
    Provider provideTrendingTopicInfoParcelProvider;

    Provider trendingTopicsRepositoryProvider;

    Provider newsFeedTrendingTopicHostViewModelProvider;

    Provider bindNewsFeedTrendingTopicHostViewModelProvider;

    Provider bindNewsFeedTrendingTopicHostFactoryProvider;

    Provider daggerViewModelFactoryProvider;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider trendingTopicsLocalDataSourceProvider;

    Provider provideTrendingTopicsApiServiceProvider;

    Provider provideTransientStringKeyValueDaoProvider;

    Provider provideTrendingTopicsDaoProvider;

    Provider trendingTopicsRemoteDataSourceProvider;

    Provider provideRetrofitProvider;

    Provider trendingTopicsUseCaseProvider;

    Provider providesIoDispatcherProvider;

    public NewsFeedTrendingTopicHostComponentImpl(NewsFeedTrendingTopicHostModule newsFeedTrendingTopicHostModuleParam,
        CoreComponent coreComponentParam, DatabaseComponent dBComponentParam,
        CoroutinesComponent coroutinesComponentParam) {

      initialize(newsFeedTrendingTopicHostModuleParam, coreComponentParam, dBComponentParam, coroutinesComponentParam);

    }

    /**
     * Assignment order matters because each create call receives the provider fields as they stand
     * at that moment, so a field read before its own assignment would be passed as null. For
     * example, the local data source needs both DAO providers set first, and the repository needs
     * both data source providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NewsFeedTrendingTopicHostModule newsFeedTrendingTopicHostModuleParam,
        final CoreComponent coreComponentParam, final DatabaseComponent dBComponentParam,
        final CoroutinesComponent coroutinesComponentParam) {
      // The parcel comes from the module instance given to the Builder and is wrapped with
      // ProviderUtils.memoize before reaching the view model factory.
      this.provideTrendingTopicInfoParcelProvider = ProviderUtils.memoize(NewsFeedTrendingTopicHostModule_ProvideTrendingTopicInfoParcelFactory.create(newsFeedTrendingTopicHostModuleParam));
      this.provideTrendingTopicsDaoProvider = new ProvideTrendingTopicsDaoProvider(dBComponentParam);
      this.provideTransientStringKeyValueDaoProvider = new ProvideTransientStringKeyValueDaoProvider(dBComponentParam);
      this.trendingTopicsLocalDataSourceProvider = TrendingTopicsLocalDataSource_Factory.create(provideTrendingTopicsDaoProvider, provideTransientStringKeyValueDaoProvider);
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreComponentParam);
      this.provideTrendingTopicsApiServiceProvider = NewsFeedTrendingTopicHostModule_ProvideTrendingTopicsApiServiceFactory.create(newsFeedTrendingTopicHostModuleParam, provideRetrofitProvider);
      this.trendingTopicsRemoteDataSourceProvider = TrendingTopicsRemoteDataSource_Factory.create(provideTrendingTopicsApiServiceProvider);
      // The repository is wrapped with memoize, and that single wrapper is the one handed to the
      // use case factory, so every use case draws its repository through the same provider.
      this.trendingTopicsRepositoryProvider = ProviderUtils.memoize(TrendingTopicsRepository_Factory.create(trendingTopicsLocalDataSourceProvider, trendingTopicsRemoteDataSourceProvider));
      this.providesIoDispatcherProvider = new ProvidesIoDispatcherProvider(coroutinesComponentParam);
      this.trendingTopicsUseCaseProvider = TrendingTopicsUseCase_Factory.create(trendingTopicsRepositoryProvider, providesIoDispatcherProvider);
      this.newsFeedTrendingTopicHostViewModelProvider = NewsFeedTrendingTopicHostViewModel_Factory.create(provideTrendingTopicInfoParcelProvider, trendingTopicsUseCaseProvider);
      this.bindNewsFeedTrendingTopicHostViewModelProvider = ProviderUtils.memoize(newsFeedTrendingTopicHostViewModelProvider);
      // Sized for the single view model binding registered below.
      LinkedHashMap map = NavHelpers.newLinkedHashMap(1);
      // Rejects a null provider with the message "provider" before it can be stored as a map
      // value.
      Preconditions.checkNotNull(bindNewsFeedTrendingTopicHostViewModelProvider, "provider");
      map.put(NewsFeedTrendingTopicHostViewModel.class, bindNewsFeedTrendingTopicHostViewModelProvider);
      MapProviderFactory mapProvider = new MapProviderFactory(map);
      this.mapOfClassOfAndProviderOfViewModelProvider = mapProvider;
      // Calls mapProvider.get() each time it runs and builds a new ViewModelFactory from the
      // result; the memoize wrapper on the next line is what the fragment actually receives.
      this.daggerViewModelFactoryProvider = () -> new ViewModelFactory(mapProvider.get());
      this.bindNewsFeedTrendingTopicHostFactoryProvider = ProviderUtils.memoize(daggerViewModelFactoryProvider);
    }

    /**
     * The only injection target; it delegates to the private member injector below.
     */
    @Override
    public void inject(NewsFeedTrendingTopicsHostFragment fragment) {
      injectNewsFeedTrendingTopicsHostFragment(fragment);
    }

    private NewsFeedTrendingTopicsHostFragment injectNewsFeedTrendingTopicsHostFragment(
        NewsFeedTrendingTopicsHostFragment instance) {
      // The cast is needed because the raw provider returns Object; only the view model factory
      // field is injected.
      NewsFeedTrendingTopicsHostFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) bindNewsFeedTrendingTopicHostFactoryProvider.get());
      return instance;
    }

    /**
     * Requires the database component to be a DatabaseComponentImpl; any other implementation
     * fails with ClassCastException on get, and a null DAO is rejected by
     * checkNotNullFromComponent.
     */
    public static final class ProvideTrendingTopicsDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideTrendingTopicsDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      @Override
      public PersistentWidgetDataSource get() {
        PersistentWidgetDataSource dataSource = ((DatabaseComponentImpl) dBComponent).trendingTopicsDao();
        Preconditions.checkNotNullFromComponent(dataSource);
        return dataSource;
      }
    }

    public static final class ProvideTransientStringKeyValueDaoProvider implements Provider {
      private final DatabaseComponent dBComponent;

      public ProvideTransientStringKeyValueDaoProvider(DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;
      }

      /**
       * Unlike the trending-topics DAO provider, the value is returned without a null check, so
       * whatever transientStringKeyValueDao yields reaches the local data source factory as is.
       */
      @Override
      public KeyValueDao get() {
        return ((DatabaseComponentImpl) dBComponent).transientStringKeyValueDao();
      }
    }

    public static final class ProvideRetrofitProvider implements Provider {
      private final CoreComponent coreComponent;

      public ProvideRetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      /**
       * Casts the core component to DependencyGraph and returns the result of getCityRepository as
       * the Retrofit instance that the module turns into the API service; null is rejected.
       */
      @Override
      public Retrofit get() {
        Retrofit retrofit = ((DependencyGraph) coreComponent).getCityRepository();
        Preconditions.checkNotNullFromComponent(retrofit);
        return retrofit;
      }
    }

    public static final class ProvidesIoDispatcherProvider implements Provider {
      private final CoroutinesComponent coroutinesComponent;

      public ProvidesIoDispatcherProvider(CoroutinesComponent coroutinesComponent) {
        this.coroutinesComponent = coroutinesComponent;
      }

      /**
       * The cast throws ClassCastException for a component that is not an ArticleFetcher; the
       * dispatcher returned is CoroutineDispatchers.IO whichever component was passed, and a null
       * there is rejected by checkNotNullFromProvides.
       */
      @Override
      public CoroutineDispatcher get() {
        // The component must be present; the IO dispatcher itself is a shared static instance.
        Objects.requireNonNull((ArticleFetcher) coroutinesComponent);
        CoroutineDispatcher io = CoroutineDispatchers.IO;
        Preconditions.checkNotNullFromProvides(io);
        return io;
      }
    }
  }
}
