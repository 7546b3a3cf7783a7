/*
 * Supplies a TimeFormatter on demand. get() pulls a Context from the held provider and hands it to
 * the module's provideFeedBlogRelativeTimeFormatter through the static method, which rejects a
 * null result. The type supplied is TimeFormatter, distinct from the RelativeTimeFormatter that
 * its sibling factory supplies.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import app.time.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsDetailFeatureModule_ProvideFeedBlogRelativeTimeFormatterFactory implements Factory<TimeFormatter> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider whose value is cast to Context in get(); another type fails with
     * ClassCastException.
     */
    private final Provider appContextProvider;

    public NewsDetailFeatureModule_ProvideFeedBlogRelativeTimeFormatterFactory(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public TimeFormatter get() {
        // Each call reads the provider and asks the module anew; no formatter is kept here.
        return provideFeedBlogRelativeTimeFormatter(module, (Context) appContextProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideFeedBlogRelativeTimeFormatterFactory create(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        return new NewsDetailFeatureModule_ProvideFeedBlogRelativeTimeFormatterFactory(module, appContextProvider);
    }

    public static TimeFormatter provideFeedBlogRelativeTimeFormatter(NewsDetailFeatureModule instance,
            Context appContext) {
        TimeFormatter formatter = instance.provideFeedBlogRelativeTimeFormatter(appContext);
        // A null formatter from the module throws NullPointerException.
        Preconditions.checkNotNullFromProvides(formatter);
        return formatter;
    }
}
