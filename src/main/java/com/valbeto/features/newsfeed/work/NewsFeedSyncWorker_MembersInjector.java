/*
 * Dagger members injector that fills the newsFeedSyncUseCase field of an already constructed
 * NewsFeedSyncWorker. injectMembers takes a use case from the provider and writes it through the
 * static injectNewsFeedSyncUseCase, which a component can also call directly with a use case it
 * built itself.
 */
package com.valbeto.features.newsfeed.work;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.valbeto.features.newsfeed.work.domain.NewsFeedSyncUseCase;

public final class NewsFeedSyncWorker_MembersInjector implements MembersInjector {
    private final Provider newsFeedSyncUseCaseProvider;

    public NewsFeedSyncWorker_MembersInjector(Provider<NewsFeedSyncUseCase> provider) {
        this.newsFeedSyncUseCaseProvider = provider;
    }

    public static MembersInjector create(Provider<NewsFeedSyncUseCase> provider) {
        return new NewsFeedSyncWorker_MembersInjector(provider);
    }

    public static void injectNewsFeedSyncUseCase(NewsFeedSyncWorker newsFeedSyncWorker, NewsFeedSyncUseCase newsFeedSyncUseCase) {
        newsFeedSyncWorker.newsFeedSyncUseCase = newsFeedSyncUseCase;
    }

    /**
     * Untyped entry point; passing anything other than a NewsFeedSyncWorker fails with a
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((NewsFeedSyncWorker) instance);
    }

    public void injectMembers(NewsFeedSyncWorker newsFeedSyncWorker) {
        injectNewsFeedSyncUseCase(newsFeedSyncWorker, (NewsFeedSyncUseCase) this.newsFeedSyncUseCaseProvider.get());
    }
}
