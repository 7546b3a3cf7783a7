/*
 * Dagger factory that obtains a DependencyContainer from
 * NewsFeedWorkerProvideModule.provideActivitiesCountDelegate, feeding it a Context from the stored
 * provider. get() resolves the Context on each call and delegates to the static method, which
 * checks the module's result for null before returning it.
 */
package com.valbeto.features.newsfeed.work.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session.DependencyContainer;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedWorkerProvideModule_ProvideActivitiesCountDelegateFactory implements Factory {
    private final Provider contextProvider;
    private final NewsFeedWorkerProvideModule module;

    public NewsFeedWorkerProvideModule_ProvideActivitiesCountDelegateFactory(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule, Provider<Context> provider) {
        this.module = newsFeedWorkerProvideModule;
        this.contextProvider = provider;
    }

    public static NewsFeedWorkerProvideModule_ProvideActivitiesCountDelegateFactory create(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule, Provider<Context> provider) {
        return new NewsFeedWorkerProvideModule_ProvideActivitiesCountDelegateFactory(newsFeedWorkerProvideModule, provider);
    }

    public static DependencyContainer provideActivitiesCountDelegate(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule, Context context) {
        DependencyContainer activitiesCountDelegate = newsFeedWorkerProvideModule.provideActivitiesCountDelegate(context);
        // If the module returns null, this throws a NullPointerException here, so the null never
        // reaches the use case.
        Preconditions.checkNotNullFromProvides(activitiesCountDelegate);
        return activitiesCountDelegate;
    }

    @Override
    public DependencyContainer get() {
        // No caching here; the component wraps this factory in DoubleCheck so that only one
        // instance is shared.
        return provideActivitiesCountDelegate(this.module, (Context) this.contextProvider.get());
    }
}
