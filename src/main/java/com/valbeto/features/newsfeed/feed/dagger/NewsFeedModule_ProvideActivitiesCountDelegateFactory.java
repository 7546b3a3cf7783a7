/*
 * Turns NewsFeedModule.provideActivitiesCountDelegate into a provider. The constructor and
 * create() only store the module and the context provider, so no work happens until get(). get()
 * then takes the context, casts it and passes it to the static helper, which calls the module and
 * throws NullPointerException when the module returns null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session.DependencyContainer;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedModule_ProvideActivitiesCountDelegateFactory implements Factory {
  private final NewsFeedModule module;

  private final Provider appContextProvider;

  public NewsFeedModule_ProvideActivitiesCountDelegateFactory(NewsFeedModule module,
      Provider appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DependencyContainer get() {
    // Each call queries the context provider again and calls the module again, and a context
    // provider of another type fails the Context cast.
    return provideActivitiesCountDelegate(module, (Context) appContextProvider.get());
  }

  public static NewsFeedModule_ProvideActivitiesCountDelegateFactory create(NewsFeedModule module,
      Provider appContextProvider) {
    return new NewsFeedModule_ProvideActivitiesCountDelegateFactory(module, appContextProvider);
  }

  public static DependencyContainer provideActivitiesCountDelegate(NewsFeedModule instance,
      Context appContext) {
    DependencyContainer delegate = instance.provideActivitiesCountDelegate(appContext);
    Preconditions.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
