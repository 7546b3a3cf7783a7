/*
 * Dagger factory that builds a ShufflePersistentWidgetRingsUseCase from a repository and a
 * coroutine dispatcher. get() pulls one value from each stored Provider at call time and hands
 * both to newInstance, which callers can also use directly when they already hold the two objects.
 */
package com.valbeto.features.newsfeed.persistentwidget;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository;

public final class ShufflePersistentWidgetRingsUseCase_Factory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider persistentWidgetRepositoryProvider;

    /**
     * Argument order is repository first, dispatcher second, which is the same order newInstance
     * and the use case constructor take.
     */
    public ShufflePersistentWidgetRingsUseCase_Factory(Provider<PersistentWidgetRepository> provider, Provider<CoroutineDispatcher> provider2) {
        this.persistentWidgetRepositoryProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static ShufflePersistentWidgetRingsUseCase_Factory create(Provider<PersistentWidgetRepository> provider, Provider<CoroutineDispatcher> provider2) {
        return new ShufflePersistentWidgetRingsUseCase_Factory(provider, provider2);
    }

    public static ShufflePersistentWidgetRingsUseCase newInstance(PersistentWidgetRepository persistentWidgetRepository, CoroutineDispatcher coroutineDispatcher) {
        return new ShufflePersistentWidgetRingsUseCase(persistentWidgetRepository, coroutineDispatcher);
    }

    @Override
    public ShufflePersistentWidgetRingsUseCase get() {
        // Both providers are asked again on every call, so each get() builds a new use case.
        return newInstance((PersistentWidgetRepository) this.persistentWidgetRepositoryProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get());
    }
}
