/*
 * Supplies the app Context by asking the held module each time get() runs; a null result is
 * rejected instead of being passed on.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsDetailFeatureModule_ProvideAppContextFactory implements Factory<Context> {
    private final NewsDetailFeatureModule module;

    public NewsDetailFeatureModule_ProvideAppContextFactory(NewsDetailFeatureModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // No provider is needed here; the module alone yields the Context.
        return provideAppContext(module);
    }

    public static NewsDetailFeatureModule_ProvideAppContextFactory create(
            NewsDetailFeatureModule module) {
        return new NewsDetailFeatureModule_ProvideAppContextFactory(module);
    }

    public static Context provideAppContext(NewsDetailFeatureModule instance) {
        Context context = instance.provideAppContext();
        // A null Context from the module makes this throw NullPointerException.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
