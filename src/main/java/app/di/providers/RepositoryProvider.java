/*
 * Dagger factory that builds a new use case on every get call, with classId choosing the type.
 * Both use cases take an OnBoardRepository from provider and a CoroutineDispatcher from provider2.
 */
package app.di.providers;

import app.city.OnBoardRepository;
import app.factory.ServiceFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryProvider implements Factory {
    public final int classId;
    public final ServiceFactory provider;
    public final Provider provider2;

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new ObserveOnBoardUseCase((OnBoardRepository) this.provider.get(), (CoroutineDispatcher) this.provider2.get());
            // Any classId other than 0 reaches this branch, not only 1, and builds
            // IsCountryEligibleUseCase.
            default:
                return new IsCountryEligibleUseCase((OnBoardRepository) this.provider.get(), (CoroutineDispatcher) this.provider2.get());
        }
    }

    public RepositoryProvider(ServiceFactory provider, Provider provider2, int i) {
        this.classId = i;
        this.provider = provider;
        this.provider2 = provider2;
    }
}
