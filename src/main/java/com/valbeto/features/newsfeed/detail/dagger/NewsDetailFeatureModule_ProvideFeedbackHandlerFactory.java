/*
 * Supplies a FeedbackIntentBuilder on demand. get() takes a Context from the held provider, and
 * the static provideFeedbackHandler passes it to the module's method of that name and checks the
 * result is not null.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import app.feedback.FeedbackIntentBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsDetailFeatureModule_ProvideFeedbackHandlerFactory implements Factory<FeedbackIntentBuilder> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider; get() casts its value to Context, so any other type throws ClassCastException.
     */
    private final Provider appContextProvider;

    public NewsDetailFeatureModule_ProvideFeedbackHandlerFactory(NewsDetailFeatureModule module,
            Provider appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public FeedbackIntentBuilder get() {
        // Every call goes back to the provider and the module; this class holds no earlier
        // builder.
        return provideFeedbackHandler(module, (Context) appContextProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideFeedbackHandlerFactory create(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        return new NewsDetailFeatureModule_ProvideFeedbackHandlerFactory(module, appContextProvider);
    }

    public static FeedbackIntentBuilder provideFeedbackHandler(NewsDetailFeatureModule instance,
            Context appContext) {
        FeedbackIntentBuilder handler = instance.provideFeedbackHandler(appContext);
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(handler);
        return handler;
    }
}
