/*
 * Builds one of three use cases on each get call from a SessionDataSources and a
 * CoroutineDispatcher, both fetched fresh from the two suppliers. The variant picks the type: 0
 * gives DebugInfoUseCase, 1 gives AuthIdUseCase and any other value gives CountryDataUseCase.
 */
package app.loaders;

import kotlinx.coroutines.CoroutineDispatcher;

import app.di.ConstantSupplier;

import app.factory.ServiceFactory;

import app.session.providers.SessionDataSources;

public final class LoaderFactory implements dagger.internal.Factory {
    public final int variant;
    public final ServiceFactory dataLoader;
    public final ConstantSupplier sourceLoader;

    public LoaderFactory(ServiceFactory serviceFactory, ConstantSupplier constantSupplier, int i) {
        this.variant = i;
        this.dataLoader = serviceFactory;
        this.sourceLoader = constantSupplier;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        ServiceFactory serviceFactory = this.dataLoader;
        ConstantSupplier constantSupplier = this.sourceLoader;
        // Both suppliers are asked on every call, so each use case receives whatever they hand out
        // at that moment. A supplier returning another type fails the cast.
        switch (i) {
            case 0:
                return new DebugInfoUseCase((SessionDataSources) serviceFactory.get(), (CoroutineDispatcher) constantSupplier.get());
            case 1:
                return new AuthIdUseCase((SessionDataSources) serviceFactory.get(), (CoroutineDispatcher) constantSupplier.get());
            default:
                return new CountryDataUseCase((SessionDataSources) serviceFactory.get(), (CoroutineDispatcher) constantSupplier.get());
        }
    }
}
