/*
 * Turns NewsFeedModule.provideBookmarkDelegate into a provider that needs an app context. get()
 * reads the context provider, casts the value to Context and passes it to the static helper, which
 * calls the module and rejects a null delegate.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import app.cache.BookmarkDelegate;

public final class NewsFeedModule_ProvideBookmarkDelegateFactory implements Factory {
  private final NewsFeedModule module;

  private final Provider appContextProvider;

  public NewsFeedModule_ProvideBookmarkDelegateFactory(NewsFeedModule module,
      Provider appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public BookmarkDelegate get() {
    // The context provider is read again on each get(), and a value of another type fails the cast
    // with ClassCastException.
    return provideBookmarkDelegate(module, (Context) appContextProvider.get());
  }

  public static NewsFeedModule_ProvideBookmarkDelegateFactory create(NewsFeedModule module,
      Provider appContextProvider) {
    return new NewsFeedModule_ProvideBookmarkDelegateFactory(module, appContextProvider);
  }

  public static BookmarkDelegate provideBookmarkDelegate(NewsFeedModule instance,
      Context appContext) {
    BookmarkDelegate delegate = instance.provideBookmarkDelegate(appContext);
    Preconditions.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
