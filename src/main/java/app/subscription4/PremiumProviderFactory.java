/*
 * Dagger factory that builds one of five subscription use cases, chosen by the type fixed at
 * construction. Each get() asks the repository provider and then the dispatcher provider for a
 * value and passes both to the chosen use case's constructor. Every branch builds its result the
 * same way; only the class differs.
 */
package app.subscription4;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import subscription.mapper.SubscriptionStatusRepository;

public final class PremiumProviderFactory implements dagger.internal.Factory {
    // selects which use case get() builds
    public final int type;
    /**
     * Supplies the SubscriptionStatusRepository; its result is cast, so wiring a different type
     * throws ClassCastException in get().
     */
    public final Provider repositoryProvider;
    /**
     * Supplies the CoroutineDispatcher handed to every use case.
     */
    public final dagger.internal.Provider dispatcherProvider;

    public PremiumProviderFactory(Provider repositoryProvider, dagger.internal.Provider dispatcherProvider, int type) {
        this.type = type;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                {
                    SubscriptionStatusRepository subscriptionStatusRepository = (SubscriptionStatusRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new ObserveSubscriptionStatusUseCase(subscriptionStatusRepository, dispatcher);
                }
            case 1:
                {
                    SubscriptionStatusRepository subscriptionStatusRepository = (SubscriptionStatusRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new RequestVideoSubscriptionUseCase(subscriptionStatusRepository, dispatcher);
                }
            case 2:
                {
                    SubscriptionStatusRepository subscriptionStatusRepository = (SubscriptionStatusRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new ObserveSubscriptionEntityUseCase(subscriptionStatusRepository, dispatcher);
                }
            case 3:
                {
                    SubscriptionStatusRepository subscriptionStatusRepository = (SubscriptionStatusRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new GetSubscriptionStateUseCase(subscriptionStatusRepository, dispatcher);
                }
            // Every type other than 0 to 3 lands here, for example 4 or -1, and builds
            // EnsureVideoSubscriptionUseCase.
            default:
                {
                    SubscriptionStatusRepository subscriptionStatusRepository = (SubscriptionStatusRepository) repositoryProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
                    return new EnsureVideoSubscriptionUseCase(subscriptionStatusRepository, dispatcher);
                }
        }
    }
}
