/*
 * Dagger factory that builds one of seven MiraRixRepository-backed objects, chosen by the type
 * fixed at construction. Each get() takes a repository from the repository provider and then a
 * dispatcher from the DispatcherProvider. It passes both to the chosen constructor. Types 0 to 5
 * each pick one class, and any other value falls through to DispatcherUseCase.
 */
package providers;

import kotlinx.coroutines.CoroutineDispatcher;

import dispatchers.DispatcherProvider;

import dagger.internal.Provider;

import app.mirarix.MiraRixRepository;

public final class ProviderFactory implements dagger.internal.Factory {
    // selects which use case get() builds
    public final int type;
    /**
     * Supplies the MiraRixRepository; its result is cast, so wiring a different type throws
     * ClassCastException in get().
     */
    public final Provider repositoryProvider;
    /**
     * Its get() result is cast to CoroutineDispatcher in every branch.
     */
    public final DispatcherProvider dispatcherProvider;

    public ProviderFactory(Provider repositoryProvider, DispatcherProvider dispatcherProvider, int type) {
        this.type = type;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new FeedLoadResult(miraRixRepository, dispatcher);
                }
            case 1:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new DaoFactoryHolder(miraRixRepository, dispatcher);
                }
            case 2:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new FooterBase(miraRixRepository, dispatcher);
                }
            case 3:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new DeliveryListener(miraRixRepository, dispatcher);
                }
            case 4:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new CitySyncContext(miraRixRepository, dispatcher);
                }
            case 5:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new Analytics2(miraRixRepository, dispatcher);
                }
            // Every type outside 0 to 5, for example 6 or -1, lands here and builds
            // DispatcherUseCase.
            default:
                {
                    MiraRixRepository miraRixRepository = (MiraRixRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new DispatcherUseCase(miraRixRepository, dispatcher);
                }
        }
    }
}
