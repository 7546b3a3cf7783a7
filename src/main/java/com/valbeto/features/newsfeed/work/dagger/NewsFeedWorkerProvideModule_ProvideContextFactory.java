/*
 * Dagger factory that returns the Context supplied by NewsFeedWorkerProvideModule.provideContext;
 * get() calls the module each time through the static provideContext, which rejects a null result,
 * and the component wraps this factory in DoubleCheck so the context is fetched once.
 */
package com.valbeto.features.newsfeed.work.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedWorkerProvideModule_ProvideContextFactory implements Factory {
    private final NewsFeedWorkerProvideModule module;

    public NewsFeedWorkerProvideModule_ProvideContextFactory(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule) {
        this.module = newsFeedWorkerProvideModule;
    }

    public static NewsFeedWorkerProvideModule_ProvideContextFactory create(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule) {
        return new NewsFeedWorkerProvideModule_ProvideContextFactory(newsFeedWorkerProvideModule);
    }

    public static Context provideContext(NewsFeedWorkerProvideModule newsFeedWorkerProvideModule) {
        Context context = newsFeedWorkerProvideModule.provideContext();
        // A null from the module throws here, so downstream factories never receive a null
        // Context.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
