/*
 * Supplies a BookmarkDelegate on demand. get() fetches a Context from the held provider, and the
 * static provideBookmarkDelegate passes it to the module's method of the same name, then checks
 * the result is not null.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import app.cache.BookmarkDelegate;

public final class NewsDetailFeatureModule_ProvideBookmarkDelegateFactory implements Factory<BookmarkDelegate> {
    private final NewsDetailFeatureModule module;

    /**
     * Raw provider, so its value is only typed by the cast to Context in get(); a value of another
     * type fails there with ClassCastException.
     */
    private final Provider appContextProvider;

    public NewsDetailFeatureModule_ProvideBookmarkDelegateFactory(NewsDetailFeatureModule module,
            Provider appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public BookmarkDelegate get() {
        // A fresh provider and module call happens on every get(); nothing is stored between
        // calls.
        return provideBookmarkDelegate(module, (Context) appContextProvider.get());
    }

    public static NewsDetailFeatureModule_ProvideBookmarkDelegateFactory create(
            NewsDetailFeatureModule module, Provider appContextProvider) {
        return new NewsDetailFeatureModule_ProvideBookmarkDelegateFactory(module, appContextProvider);
    }

    public static BookmarkDelegate provideBookmarkDelegate(NewsDetailFeatureModule instance,
            Context appContext) {
        BookmarkDelegate delegate = instance.provideBookmarkDelegate(appContext);
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(delegate);
        return delegate;
    }
}
