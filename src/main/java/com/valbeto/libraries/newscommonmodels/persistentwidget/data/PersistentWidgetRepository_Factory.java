/*
 * Creates PersistentWidgetRepository objects for Dagger from a local persistence source, a remote
 * source, a ring-clicked local source and an IsoDateParser. The factory keeps one provider per
 * dependency. get draws a value from each on every call and passes them to newInstance, which
 * forwards them unchanged to the repository constructor.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.date.IsoDateParser;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetRemoteDataSource;

public final class PersistentWidgetRepository_Factory implements Factory<PersistentWidgetRepository> {
    private final Provider<IsoDateParser> dateFormatterProvider;
    private final Provider<PersistenceWidgetLocalDataSource> localDataSourceProvider;
    private final Provider<PersistentWidgetRingClickedLocalDataSource> persistentRingClickedLocalDataSourceProvider;
    private final Provider<PersistenceWidgetRemoteDataSource> remoteDataSourceProvider;

    /**
     * Arguments arrive as local, remote, ring-clicked, date parser, and create, newInstance and
     * get keep that order even though the fields are declared differently. The two local sources
     * have distinct types, so swapping them would fail to compile.
     */
    public PersistentWidgetRepository_Factory(Provider<PersistenceWidgetLocalDataSource> localDataSourceProvider, Provider<PersistenceWidgetRemoteDataSource> remoteDataSourceProvider, Provider<PersistentWidgetRingClickedLocalDataSource> persistentRingClickedLocalDataSourceProvider, Provider<IsoDateParser> dateFormatterProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.persistentRingClickedLocalDataSourceProvider = persistentRingClickedLocalDataSourceProvider;
        this.dateFormatterProvider = dateFormatterProvider;
    }

    public static PersistentWidgetRepository_Factory create(Provider<PersistenceWidgetLocalDataSource> localDataSourceProvider, Provider<PersistenceWidgetRemoteDataSource> remoteDataSourceProvider, Provider<PersistentWidgetRingClickedLocalDataSource> persistentRingClickedLocalDataSourceProvider, Provider<IsoDateParser> dateFormatterProvider) {
        return new PersistentWidgetRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, persistentRingClickedLocalDataSourceProvider, dateFormatterProvider);
    }

    /**
     * Lets callers that already hold built dependencies bypass the providers; get routes through
     * it, so both paths construct the repository the same way.
     */
    public static PersistentWidgetRepository newInstance(PersistenceWidgetLocalDataSource persistenceWidgetLocalDataSource, PersistenceWidgetRemoteDataSource persistenceWidgetRemoteDataSource, PersistentWidgetRingClickedLocalDataSource persistentWidgetRingClickedLocalDataSource, IsoDateParser isoDateParser) {
        return new PersistentWidgetRepository(persistenceWidgetLocalDataSource, persistenceWidgetRemoteDataSource, persistentWidgetRingClickedLocalDataSource, isoDateParser);
    }

    @Override
    public PersistentWidgetRepository get() {
        // Providers are queried left to right in constructor order. A new repository is made on
        // each call, while whether its dependencies are shared depends on each provider's scoping.
        return newInstance(this.localDataSourceProvider.get(), this.remoteDataSourceProvider.get(), this.persistentRingClickedLocalDataSourceProvider.get(), this.dateFormatterProvider.get());
    }
}
