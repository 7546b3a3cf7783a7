/*
 * Dagger factory that builds one of two video use cases, chosen by the type code fixed at
 * construction, from a repository and a coroutine dispatcher.
 */
package app.sources;

import kotlinx.coroutines.CoroutineDispatcher;
import app.content.data.VideoDetailRepository;
import app.di.ConstantSupplier;
import app.di2.DependencyFactory;

public final class DualTypeProvider implements dagger.internal.Factory {
    public final int type;
    public final ConstantSupplier firstProvider;
    public final DependencyFactory secondProvider;

    public DualTypeProvider(ConstantSupplier firstProvider, DependencyFactory secondProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Type 0 yields VideoDetailUseCase and any other value yields CheckAndSaveVideoUseCase;
        // both providers are queried on every get call, so each call returns a new use case.
        switch (type) {
            case 0:
                {
                    // The casts throw ClassCastException if the providers are wired to objects of
                    // other types.
                    VideoDetailRepository repository = (VideoDetailRepository) firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) secondProvider.get();
                    return new VideoDetailUseCase(repository, dispatcher);
                }
            default:
                {
                    VideoDetailRepository repository = (VideoDetailRepository) firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) secondProvider.get();
                    return new CheckAndSaveVideoUseCase(repository, dispatcher);
                }
        }
    }
}
