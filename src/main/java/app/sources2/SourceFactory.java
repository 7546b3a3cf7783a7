/*
 * Builds one of five subscription use cases per get call, passing each a repository from the
 * ProviderFactory and a CoroutineDispatcher from the ConfigProvider. Variants 0 to 3 give
 * ObserveSubscriptionStatusUseCase, ObserveSubscriptionExpiryUseCase,
 * ObserveSubscriptionPlanUseCase and SubscriptionInfoUseCase, and any other value gives
 * PaymentRequestUseCase.
 */
package app.sources2;

import kotlinx.coroutines.CoroutineDispatcher;

import app.di3.ConfigProvider;

import app.imagestory.ProviderFactory;

import app.subscription5.SubscriptionStatusRepository;

import subscription.ObserveSubscriptionExpiryUseCase;
import subscription.ObserveSubscriptionPlanUseCase;
import app.sources2.PaymentRequestUseCase;
import subscription.SubscriptionInfoUseCase;

public final class SourceFactory implements dagger.internal.Factory {
    public final int variant;
    public final ProviderFactory repository;
    /**
     * Despite its name, this supplier's result is cast to a CoroutineDispatcher in every branch.
     */
    public final ConfigProvider clock;

    public SourceFactory(ProviderFactory providerFactory, ConfigProvider configProvider, int i) {
        this.variant = i;
        this.repository = providerFactory;
        this.clock = configProvider;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        ProviderFactory subscriptionRepositoryProvider = this.repository;
        ConfigProvider dispatcherProvider = this.clock;
        switch (i) {
            case 0:
                return new ObserveSubscriptionStatusUseCase((SubscriptionStatusRepository) subscriptionRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
            case 1:
                return new ObserveSubscriptionExpiryUseCase((SubscriptionStatusRepository) subscriptionRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
            case 2:
                return new ObserveSubscriptionPlanUseCase((SubscriptionStatusRepository) subscriptionRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
            case 3:
                return new SubscriptionInfoUseCase((SubscriptionStatusRepository) subscriptionRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
            // This branch casts the repository to subscription.mapper.SubscriptionStatusRepository
            // rather than the app.subscription5 type the other branches use. For variant 4 or
            // above, the provider has to supply that type or the cast throws.
            default:
                return new PaymentRequestUseCase((subscription.mapper.SubscriptionStatusRepository) subscriptionRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
        }
    }
}
