/*
 * Supplies a RelativeTimeFormatter on demand. get() takes a Context from the held provider, and
 * the static provideRelativeTimeFormatter passes it to the module's method of the same name and
 * checks the result is not null.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import app.time.RelativeTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsDetailFeatureModule_ProvideRelativeTimeFormatterFactory implements Factory<RelativeTimeFormatter> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider; its value is cast to Context in get(), so another type fails with
     * ClassCastException.
     */
    private final Provider appContextProvider;

    public NewsDetailFeatureModule_ProvideRelativeTimeFormatterFactory(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public RelativeTimeFormatter get() {
        // Every call goes back to the provider and the module; no formatter is stored here.
        return provideRelativeTimeFormatter(module, (Context) appContextProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideRelativeTimeFormatterFactory create(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        return new NewsDetailFeatureModule_ProvideRelativeTimeFormatterFactory(module, appContextProvider);
    }

    public static RelativeTimeFormatter provideRelativeTimeFormatter(NewsDetailFeatureModule instance,
            Context appContext) {
        RelativeTimeFormatter formatter = instance.provideRelativeTimeFormatter(appContext);
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(formatter);
        return formatter;
    }
}
