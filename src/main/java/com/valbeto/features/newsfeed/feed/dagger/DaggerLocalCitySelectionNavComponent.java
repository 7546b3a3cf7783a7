/*
 * Wires the local city selection screen by building a chain of providers from a database component
 * and a coroutines component, then hands a view-model factory to
 * LocalCitySelectionNavigationFragment. Builder collects the three parent components, and build()
 * rejects any that was never set. The Impl constructor runs initialize() once. That method links
 * city DAO and dispatcher providers into a data source, a repository, a use case and a view model
 * provider. It puts that provider into a one-entry map and wraps the map in a ViewModelFactory
 * provider, which inject() reads for each fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.di11.ViewModelFactory;
import java.util.Map;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineDispatcher;


import di.MapProviderFactory;
import dagger.internal.Provider;

import providers.ProviderUtils;

import app.nav.util.NavHelpers;

import app.dbcomponent.DatabaseComponent;
import app.dbcomponent.DatabaseComponentImpl;

import articles.ArticleFetcher;

import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.city.data.CityDataDao;
import app.city.data.CitySuggestionDao;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;

import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource_Factory;
import com.valbeto.features.newsfeed.feed.domain.LocalCitySelectionUseCase_Factory;
import com.valbeto.features.newsfeed.feed.repository.LocalCitySelectionRepository_Factory;
import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionNavigationFragment;
import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionNavigationFragment_MembersInjector;
import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionViewModel;
import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionViewModel_Factory;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class DaggerLocalCitySelectionNavComponent {

  private DaggerLocalCitySelectionNavComponent() {}

  /**
   * Use this static factory method to create a {@link Builder} instance.
   */
  public static Builder builder() {
    // The int argument is ignored; the public Builder(int) only delegates to the private
    // no-argument constructor, so every builder starts with all three components null.
    return new Builder(0);
  }

  public static final class Builder {

    private DatabaseComponent dBComponent;

    private CoroutinesComponent coroutinesComponent;

    private CoreComponent coreComponent;

    public Builder(int unused) {
      this();
    }

    private Builder() {}

    public Builder dBComponent(final DatabaseComponent dBComponent) {

      // requireNonNull rejects a null argument at once with NullPointerException, so a field that
      // is still null at build() means this setter was never called.
      this.dBComponent = Objects.requireNonNull(dBComponent);

      return this;
    }

    public Builder coroutinesComponent(final CoroutinesComponent coroutinesComponent) {

      this.coroutinesComponent = Objects.requireNonNull(coroutinesComponent);

      return this;
    }

    public Builder coreComponent(final CoreComponent coreComponent) {

      this.coreComponent = Objects.requireNonNull(coreComponent);

      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated

    public Builder newsFeedTabItemModule(final NewsFeedTabItemModule newsFeedTabItemModule) {

      // Only the null check runs; the argument is dropped, and build() neither stores nor requires
      // a module.
      Objects.requireNonNull(newsFeedTabItemModule);

      return this;
    }

    public LocalCitySelectionNavComponent build() {

      // Each check throws IllegalStateException for a component that was never set, in the order
      // core, database, coroutines, so the first missing one in that order is the one reported.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);

      Preconditions.checkBuilderRequirement(dBComponent, DatabaseComponent.class);

      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);

      return new LocalCitySelectionNavComponentImpl(coreComponent, dBComponent, coroutinesComponent);
    }
  }

  public static final class LocalCitySelectionNavComponentImpl implements LocalCitySelectionNavComponent {

    private final LocalCitySelectionNavComponentImpl localCitySelectionNavComponentImpl = this;

    /**
     * The provider fields are raw Provider types, so generic checks are off and each get() result
     * needs a cast where it is used, as in inject().
     */
    Provider provideCityDataDaoProvider;

    Provider provideCitySuggestionDaoProvider;

    Provider providesIoDispatcherProvider;

    Provider cityLocalDataSourceProvider;

    Provider localCitySelectionRepositoryProvider;

    Provider providesDefaultDispatcherProvider;

    Provider localCitySelectionUseCaseProvider;

    Provider localCitySelectionViewModelProvider;

    Provider bindLocalCitySelectionViewModelProvider;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider daggerViewModelFactoryProvider;

    Provider bindLocalCitySelectionViewModelFactoryProvider;

    public LocalCitySelectionNavComponentImpl(CoreComponent coreComponentParam,
        DatabaseComponent dBComponentParam, CoroutinesComponent coroutinesComponentParam) {

      initialize(dBComponentParam, coroutinesComponentParam, coreComponentParam);

    }

    /**
     * Assignment order matters here: each factory receives the current value of the fields passed
     * to it, so creating cityLocalDataSourceProvider before the two DAO providers and the IO
     * dispatcher provider would hand it nulls.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DatabaseComponent dBComponentParam,
        final CoroutinesComponent coroutinesComponentParam, final CoreComponent coreComponentParam) {

      // The DAO and dispatcher provider classes only store their component; the casts and lookups
      // happen on each get(), so a component of the wrong class fails on first use rather than at
      // build().
      this.provideCityDataDaoProvider = new ProvideCityDataDaoProvider(dBComponentParam);

      this.provideCitySuggestionDaoProvider = new ProvideCitySuggestionDaoProvider(dBComponentParam);

      this.providesIoDispatcherProvider = new ProvidesIoDispatcherProvider(coroutinesComponentParam);

      // The data source gets both DAO providers and the IO dispatcher; the default dispatcher is
      // created later and goes only to the use case.
      this.cityLocalDataSourceProvider = CityLocalDataSource_Factory.create(provideCityDataDaoProvider, provideCitySuggestionDaoProvider, providesIoDispatcherProvider);

      this.localCitySelectionRepositoryProvider = ProviderUtils.provider(LocalCitySelectionRepository_Factory.create(cityLocalDataSourceProvider));

      this.providesDefaultDispatcherProvider = new ProvidesDefaultDispatcherProvider(coroutinesComponentParam);

      this.localCitySelectionUseCaseProvider = LocalCitySelectionUseCase_Factory.create(localCitySelectionRepositoryProvider, providesDefaultDispatcherProvider);

      this.localCitySelectionViewModelProvider = LocalCitySelectionViewModel_Factory.create(localCitySelectionUseCaseProvider);

      this.bindLocalCitySelectionViewModelProvider = ProviderUtils.provider(localCitySelectionViewModelProvider);

      // The map holds exactly one entry, keyed by LocalCitySelectionViewModel.class; checkNotNull
      // throws NullPointerException with the message "provider" if the bound provider were null.
      LinkedHashMap map = NavHelpers.newLinkedHashMap(1);
      Preconditions.checkNotNull(bindLocalCitySelectionViewModelProvider, "provider");
      map.put(LocalCitySelectionViewModel.class, bindLocalCitySelectionViewModelProvider);
      MapProviderFactory mapProviderFactory = new MapProviderFactory(map);

      this.mapOfClassOfAndProviderOfViewModelProvider = mapProviderFactory;

      // The lambda captures the local mapProviderFactory rather than the field, and each call
      // builds a new ViewModelFactory from mapProviderFactory.get().
      this.daggerViewModelFactoryProvider = () -> new ViewModelFactory(mapProviderFactory.get());

      this.bindLocalCitySelectionViewModelFactoryProvider = ProviderUtils.provider(daggerViewModelFactoryProvider);
    }

    @Override
    public void inject(final LocalCitySelectionNavigationFragment fragment) {

      injectLocalCitySelectionNavigationFragment(fragment);
    }

    private LocalCitySelectionNavigationFragment injectLocalCitySelectionNavigationFragment(
        final LocalCitySelectionNavigationFragment instance) {

      // The factory is fetched from the wrapped provider at every injection and cast to
      // ViewModelProvider.Factory, which throws ClassCastException if the provider yields another
      // type.
      LocalCitySelectionNavigationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) bindLocalCitySelectionViewModelFactoryProvider.get());

      return instance;
    }

    public static final class ProvideCityDataDaoProvider implements Provider {

      private final DatabaseComponent dBComponent;

      public ProvideCityDataDaoProvider(final DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;

      }

      @Override
      public CityDataDao get() {

        // The cast requires the database component to be a DatabaseComponentImpl; unlike the
        // suggestion DAO below, the result is returned without a null check.
        return ((DatabaseComponentImpl) dBComponent).cityDataDao();
      }
    }

    public static final class ProvideCitySuggestionDaoProvider implements Provider {

      private final DatabaseComponent dBComponent;

      public ProvideCitySuggestionDaoProvider(final DatabaseComponent dBComponent) {
        this.dBComponent = dBComponent;

      }

      @Override
      public CitySuggestionDao get() {

        // The suggestion DAO is reached through database() rather than a direct accessor, and
        // checkNotNullFromProvides throws NullPointerException if it is null.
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
        // The value comes from the static CoroutineDispatchers.ioDispatcher field, not from the
        // component; a null there throws NullPointerException.
        CoroutineDispatcher ioDispatcher = CoroutineDispatchers.ioDispatcher;
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return ioDispatcher;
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
        // Same pattern as the IO dispatcher, reading the static defaultDispatcher field instead.
        CoroutineDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
      }
    }
  }
}
