/*
 * Dagger factory for NewsFeedSyncUseCase, which needs a coroutine dispatcher, a
 * DependencyContainer used as the activities count delegate and a NewsFeedReadStatusMerger. get()
 * reads all three providers on each call and passes them to newInstance in constructor order.
 */
package com.valbeto.features.newsfeed.work.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session.DependencyContainer;

import app.database2.NewsFeedReadStatusMerger;

public final class NewsFeedSyncUseCase_Factory implements Factory {
    private final Provider activitiesCountDelegateProvider;
    private final Provider dispatcherProvider;
    private final Provider newsFeedScreenInfoDaoProvider;

    /**
     * Parameter order is dispatcher, delegate, merger, the same order that newInstance and the use
     * case constructor take.
     */
    public NewsFeedSyncUseCase_Factory(Provider<CoroutineDispatcher> provider, Provider<DependencyContainer> provider2, Provider<NewsFeedReadStatusMerger> provider3) {
        this.dispatcherProvider = provider;
        this.activitiesCountDelegateProvider = provider2;
        this.newsFeedScreenInfoDaoProvider = provider3;
    }

    public static NewsFeedSyncUseCase_Factory create(Provider<CoroutineDispatcher> provider, Provider<DependencyContainer> provider2, Provider<NewsFeedReadStatusMerger> provider3) {
        return new NewsFeedSyncUseCase_Factory(provider, provider2, provider3);
    }

    public static NewsFeedSyncUseCase newInstance(CoroutineDispatcher coroutineDispatcher, DependencyContainer dependencyContainer, NewsFeedReadStatusMerger newsFeedReadStatusMerger) {
        return new NewsFeedSyncUseCase(coroutineDispatcher, dependencyContainer, newsFeedReadStatusMerger);
    }

    @Override
    public NewsFeedSyncUseCase get() {
        // Java evaluates the arguments left to right, so if the dispatcher provider throws, the
        // other two providers are never asked.
        return newInstance((CoroutineDispatcher) this.dispatcherProvider.get(), (DependencyContainer) this.activitiesCountDelegateProvider.get(), (NewsFeedReadStatusMerger) this.newsFeedScreenInfoDaoProvider.get());
    }
}
