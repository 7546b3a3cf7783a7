/*
 * Dagger factory that builds one of three notification category use cases, chosen by the variant
 * given at construction. Each get call asks both injected suppliers again for a data source and a
 * dispatcher, and then creates a new use case. Callers therefore never receive a shared instance
 * from this factory.
 */
package app.data;

import coroutinecore.CoroutineDispatcher;

import app.di.ConstantSupplier;

import app.factory.ServiceFactory;

import app.subscription.mapper.NotificationAutoStartDataSources;

public final class RepositoryProvider implements dagger.internal.Factory {

    public final int variant;
    public final ServiceFactory repoSource;
    public final ConstantSupplier dependency;

    public RepositoryProvider(ServiceFactory repoSource, ConstantSupplier dependency, int variant) {
        this.variant = variant;
        this.repoSource = repoSource;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                // Both supplier results are cast. If a supplier returns some other type, get
                // throws ClassCastException.
                return new DeleteNotificationCategoryUseCase((NotificationAutoStartDataSources) repoSource.get(), (CoroutineDispatcher) dependency.get());
            case 1:
                return new ObserveNotificationCategoriesUseCase((NotificationAutoStartDataSources) repoSource.get(), (CoroutineDispatcher) dependency.get());
            // Any variant other than 0 or 1, including negative values, ends up here. For example,
            // variant 2 yields ObserveNotificationCategoryUseCase.
            default:
                return new ObserveNotificationCategoryUseCase((NotificationAutoStartDataSources) repoSource.get(), (CoroutineDispatcher) dependency.get());
        }
    }
}
