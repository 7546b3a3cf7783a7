/*
 * Dagger factory whose get returns one of three objects chosen by kind. Kind 0 returns the
 * module's app context, and kind 1 returns the application. Any other kind builds a whole
 * dependency graph by hand and ends in a UserSyncManager. That graph needs the context to be a
 * DaggerApplication so it can reach the CoreComponent. The graph's pieces feed a
 * DataSourceProvider, and its UserCitySyncDataSource is paired with the default dispatcher in a
 * UserCitySyncRepository. That repository is set on the manager before it is returned.
 */
package fenvelin;

import articles.ArticleFetcher;
import app.base.DaggerApplication;
import app.di.ConstantSupplier;
import app.context.ContextModule;
import app.contextholder.ContextHolder;
import app.di.factory2.ProviderByIndex;
import app.di.module.AppModule;
import app.di.pair.PairFactory;
import app.di11.CoreComponent;
import app.di2.DependencyFactory;
import app.di3.AppDependencies;
import app.location.data.FeatureFactory;
import network.NetworkModule;
import app.usersync.UserCitySyncRepository;
import app.usersync.api.ModuleFactory;
import app.usersync.data.UserCitySyncDataSource;
import app.usersync.di.DataSourceProvider;
import app.usersync.manager.UserSyncManager;
import app.values.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.google.android.gms.internal.measurement.J1_2;

public final class ProviderFactory implements Factory {
    /**
     * Fixed at construction. 0 means the app context, 1 the application, and any other value the
     * UserSyncManager graph.
     */
    public final int kind;
    public final AppModule module;

    public ProviderFactory(AppModule appModule, int kind) {
        this.kind = kind;
        this.module = appModule;
    }

    /**
     * Kinds 0 and 1 hand back the same module fields on every call. The default branch builds a
     * new graph and a new manager on each call.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return module.appContext;
            case 1:
                return module.application;
            default:
                {
                    Context appContext = module.appContext;
                    UserSyncManager userSyncManager = new UserSyncManager();
                    // The cast throws ClassCastException unless appContext is a DaggerApplication.
                    // The CoreComponent obtained here feeds the three ContextModule instances
                    // below.
                    CoreComponent coreComponent = ((DaggerApplication) appContext).getCoreComponent();
                    ArticleFetcher articleFetcher = new ArticleFetcher(24);
                    ContextHolder contextHolder = new ContextHolder(appContext);
                    NetworkModule networkModule = new NetworkModule(appContext);
                    ArticleFetcher secondArticleFetcher = new ArticleFetcher(13);
                    // The four ProviderByIndex instances below all draw from this one object,
                    // which is built from the network module and the second ArticleFetcher.
                    J1_2 measurementComponent = new J1_2(12, networkModule, secondArticleFetcher);
                    ConstantSupplier clientProvider = new ConstantSupplier(articleFetcher, 20);
                    ContextModule contextModule9 = new ContextModule(coreComponent, 9);
                    Provider valueProvider = Qh.a_2.b(new ValueProvider(contextHolder, contextModule9, 28));
                    ModuleFactory moduleFactory = new ModuleFactory(valueProvider, 0);
                    ProviderByIndex provider25 = new ProviderByIndex(measurementComponent, 25);
                    Provider dependencyProvider = Qh.a_2.b(new DependencyFactory(provider25, 27));
                    ProviderByIndex provider26 = new ProviderByIndex(measurementComponent, 26);
                    ProviderByIndex provider28 = new ProviderByIndex(measurementComponent, 28);
                    ProviderByIndex provider27 = new ProviderByIndex(measurementComponent, 27);
                    ContextModule contextModule10 = new ContextModule(coreComponent, 10);
                    FeatureFactory featureFactory = new FeatureFactory(provider26, provider28, provider27, contextModule10, 0);
                    AppDependencies appDependencies = new AppDependencies(contextHolder, 14);
                    PairFactory firstPairFactory = new PairFactory(appDependencies, clientProvider, 0);
                    ContextModule contextModule8 = new ContextModule(coreComponent, 8);
                    PairFactory secondPairFactory = new PairFactory(contextModule8, clientProvider, 1);
                    // The clientProvider built above reaches the data source directly and again
                    // through both PairFactory instances.
                    ei.a_2 dataSourceProvider = Qh.a_2.b(new DataSourceProvider(clientProvider, moduleFactory,
                            dependencyProvider, featureFactory, firstPairFactory, secondPairFactory));
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // Dagger rejects a null dispatcher here with an exception instead of passing
                    // it on.
                    dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                    UserCitySyncDataSource dataSource = (UserCitySyncDataSource) dataSourceProvider.get();
                    // The repository is assigned after construction, so the manager only becomes
                    // usable once this line has run.
                    userSyncManager.repository = new UserCitySyncRepository(dispatcher, dataSource);
                    return userSyncManager;
                }
        }
    }
}
