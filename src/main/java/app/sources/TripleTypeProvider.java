/*
 * Dagger factory that builds one of three video use cases, picked by the type code fixed at
 * construction, each from the same repository and dispatcher providers.
 */
package app.sources;

import kotlinx.coroutines.CoroutineDispatcher;
import app.content.data.VideoDetailRepository;
import app.di.ConstantSupplier;
import app.di2.DependencyFactory;

public final class TripleTypeProvider implements dagger.internal.Factory {
    public final int type;
    public final ConstantSupplier firstProvider;
    public final DependencyFactory secondProvider;

    public TripleTypeProvider(ConstantSupplier firstProvider, DependencyFactory secondProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Type 0 yields ClearVideoNewFlagUseCase, 1 yields VideoDetailTaskUseCase, and any other
        // value, negatives included, falls through to LoadVideoDetailUseCase.
        switch (type) {
            case 0:
                {
                    // Each branch asks both providers again, so every get call builds a new use
                    // case; the casts fail with ClassCastException if the wiring supplies other
                    // types.
                    VideoDetailRepository repository = (VideoDetailRepository) firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) secondProvider.get();
                    return new ClearVideoNewFlagUseCase(repository, dispatcher);
                }
            case 1:
                {
                    VideoDetailRepository repository = (VideoDetailRepository) firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) secondProvider.get();
                    return new VideoDetailTaskUseCase(repository, dispatcher);
                }
            default:
                {
                    VideoDetailRepository repository = (VideoDetailRepository) firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) secondProvider.get();
                    return new LoadVideoDetailUseCase(repository, dispatcher);
                }
        }
    }
}
