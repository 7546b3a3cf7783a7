/*
 * Supplies one of two explore use cases per call, each built from an ExploreDataBundle and a
 * CoroutineDispatcher taken fresh from the two providers. Variant 0 gives ExploreDataFlowUseCase
 * and any other value gives ExploreDataSearchUseCase.
 */
package app.explore.usecase;

import kotlinx.coroutines.CoroutineDispatcher;

import app.imagestory.ProviderFactory;

import app.modules.ClientProvider;

import collect.ExploreDataBundle;

public final class ExploreUseCaseFactory implements dagger.internal.Factory {
    public final int variant;
    public final ProviderFactory dataProvider;
    public final ClientProvider sourceProvider;

    public ExploreUseCaseFactory(ProviderFactory dataProvider, ClientProvider sourceProvider, int i) {
        this.variant = i;
        this.dataProvider = dataProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The provider results are cast, so a provider returning another type throws
                // ClassCastException here.
                return new ExploreDataFlowUseCase((ExploreDataBundle) this.dataProvider.get(), (CoroutineDispatcher) this.sourceProvider.get());
            default:
                return new ExploreDataSearchUseCase((ExploreDataBundle) this.dataProvider.get(), (CoroutineDispatcher) this.sourceProvider.get());
        }
    }
}
