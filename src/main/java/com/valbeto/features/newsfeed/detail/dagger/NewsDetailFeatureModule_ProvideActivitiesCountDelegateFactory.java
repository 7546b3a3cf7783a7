/*
 * Supplies a DependencyContainer on demand. get() takes a Context from the held provider and
 * passes it, with the module, to the static provideActivitiesCountDelegate, which calls the
 * module's method of that name and rejects a null result.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session.DependencyContainer;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsDetailFeatureModule_ProvideActivitiesCountDelegateFactory implements Factory<DependencyContainer> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider; its value is cast to Context in get(), so any other type gives a
     * ClassCastException.
     */
    private final Provider appContextProvider;

    public NewsDetailFeatureModule_ProvideActivitiesCountDelegateFactory(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public DependencyContainer get() {
        // Each call asks the provider and the module again; this class keeps no earlier result.
        return provideActivitiesCountDelegate(module, (Context) appContextProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideActivitiesCountDelegateFactory create(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        return new NewsDetailFeatureModule_ProvideActivitiesCountDelegateFactory(module, appContextProvider);
    }

    public static DependencyContainer provideActivitiesCountDelegate(NewsDetailFeatureModule instance,
            Context appContext) {
        DependencyContainer delegate = instance.provideActivitiesCountDelegate(appContext);
        // Throws NullPointerException if the module returned null, so get() never hands out null.
        Preconditions.checkNotNullFromProvides(delegate);
        return delegate;
    }
}
