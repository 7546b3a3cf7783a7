/*
 * Builds PersistentWidgetLocalRepository objects for Dagger from two local data sources: the
 * widget persistence source and the ring-clicked source. The constructor or create captures a
 * provider for each. Each get call asks each provider once and passes the results to newInstance,
 * which calls the repository constructor in that same order.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource;

public final class PersistentWidgetLocalRepository_Factory implements Factory<PersistentWidgetLocalRepository> {
    private final Provider<PersistenceWidgetLocalDataSource> localDataSourceProvider;
    private final Provider<PersistentWidgetRingClickedLocalDataSource> persistentRingClickedLocalDataSourceProvider;

    public PersistentWidgetLocalRepository_Factory(Provider<PersistenceWidgetLocalDataSource> localDataSourceProvider, Provider<PersistentWidgetRingClickedLocalDataSource> persistentRingClickedLocalDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.persistentRingClickedLocalDataSourceProvider = persistentRingClickedLocalDataSourceProvider;
    }

    /**
     * Static alternative to the constructor with the same argument order; swapping the two
     * providers would not compile, since their types differ.
     */
    public static PersistentWidgetLocalRepository_Factory create(Provider<PersistenceWidgetLocalDataSource> localDataSourceProvider, Provider<PersistentWidgetRingClickedLocalDataSource> persistentRingClickedLocalDataSourceProvider) {
        return new PersistentWidgetLocalRepository_Factory(localDataSourceProvider, persistentRingClickedLocalDataSourceProvider);
    }

    public static PersistentWidgetLocalRepository newInstance(PersistenceWidgetLocalDataSource persistenceWidgetLocalDataSource, PersistentWidgetRingClickedLocalDataSource persistentWidgetRingClickedLocalDataSource) {
        return new PersistentWidgetLocalRepository(persistenceWidgetLocalDataSource, persistentWidgetRingClickedLocalDataSource);
    }

    @Override
    public PersistentWidgetLocalRepository get() {
        // The persistence source is requested before the ring-clicked source, matching the
        // repository constructor's parameter order.
        return newInstance(this.localDataSourceProvider.get(), this.persistentRingClickedLocalDataSourceProvider.get());
    }
}
