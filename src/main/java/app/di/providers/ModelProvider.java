/*
 * Dagger factory that builds a new use case on every get call, with classId choosing the type.
 * Both use cases take the repository from provider and the dispatcher from provider2.
 */
package app.di.providers;

import app.city.OnBoardRepository;
import app.di.ConstantSupplier;
import app.factory.ServiceFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;

public final class ModelProvider implements Factory {
    public final int classId;
    public final ServiceFactory provider;
    public final ConstantSupplier provider2;

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new FetchWelcomeVideoUseCase((OnBoardRepository) this.provider.get(), (CoroutineDispatcher) this.provider2.get());
            // Any classId other than 0 reaches this branch, not only 1, and builds
            // MarkOnBoardingDoneUseCase.
            default:
                return new MarkOnBoardingDoneUseCase((OnBoardRepository) this.provider.get(), (CoroutineDispatcher) this.provider2.get());
        }
    }

    public ModelProvider(ServiceFactory provider, ConstantSupplier provider2, int i) {
        this.classId = i;
        this.provider = provider;
        this.provider2 = provider2;
    }
}
