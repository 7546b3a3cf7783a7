/*
 * Acts as a Dagger factory that builds one of two use cases from the same pair of providers: kind
 * 0 yields an EpaperAvailabilityUsecase, and any other kind yields a MarkFtueCompletedUsecase,
 * each given the DataSources from firstSource and the CoroutineDispatcher from secondSource.
 */
package app.pipeline;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import app.di2.DependencyFactory;

import app.di3.ConfigProvider;

import app.repository.DataSources;

public final class PairedProvider implements Factory {
    public final DependencyFactory firstSource;
    public final ConfigProvider secondSource;
    /**
     * Only 0 is distinguished; every other value builds MarkFtueCompletedUsecase.
     */
    public final int kind;

    public PairedProvider(DependencyFactory dependencyFactory, ConfigProvider configProvider, int i) {
        this.kind = i;
        this.firstSource = dependencyFactory;
        this.secondSource = configProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Each get() builds a new use case and asks both providers again.
                DataSources dataSources = (DataSources) this.firstSource.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.secondSource.get();
                return new EpaperAvailabilityUsecase(dataSources, coroutineDispatcher);
            default:
                DataSources dataSources2 = (DataSources) this.firstSource.get();
                CoroutineDispatcher coroutineDispatcher2 = (CoroutineDispatcher) this.secondSource.get();
                return new MarkFtueCompletedUsecase(dataSources2, coroutineDispatcher2);
        }
    }
}
