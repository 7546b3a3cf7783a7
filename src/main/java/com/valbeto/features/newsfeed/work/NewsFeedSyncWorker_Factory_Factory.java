/*
 * Dagger factory for NewsFeedSyncWorker.Factory, whose only dependency is a coroutine dispatcher;
 * get() fetches the dispatcher from the stored provider on each call and passes it to newInstance,
 * so every call returns a new worker factory.
 */
package com.valbeto.features.newsfeed.work;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedSyncWorker_Factory_Factory implements Factory {
    private final Provider dispatcherProvider;

    public NewsFeedSyncWorker_Factory_Factory(Provider<CoroutineDispatcher> provider) {
        this.dispatcherProvider = provider;
    }

    public static NewsFeedSyncWorker_Factory_Factory create(Provider<CoroutineDispatcher> provider) {
        return new NewsFeedSyncWorker_Factory_Factory(provider);
    }

    public static NewsFeedSyncWorker.Factory newInstance(CoroutineDispatcher coroutineDispatcher) {
        return new NewsFeedSyncWorker.Factory(coroutineDispatcher);
    }

    @Override
    public NewsFeedSyncWorker.Factory get() {
        return newInstance((CoroutineDispatcher) this.dispatcherProvider.get());
    }
}
