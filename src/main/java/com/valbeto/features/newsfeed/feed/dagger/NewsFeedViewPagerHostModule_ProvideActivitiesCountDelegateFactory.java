/*
 * Supplies the DependencyContainer that NewsFeedViewPagerHostModule.provideActivitiesCountDelegate
 * builds from a Context. get() reads the Context from appContextProvider and casts it. It then
 * passes the Context with the module to the static provideActivitiesCountDelegate, which rejects a
 * null result. The Context lookup and the module call repeat on every get().
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import app.session.DependencyContainer;

import android.content.Context;

public final class NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory implements Factory {
  private final NewsFeedViewPagerHostModule module;

  /**
   * Raw provider; get() casts its value to Context, so a provider of another type fails with
   * ClassCastException.
   */
  private final Provider appContextProvider;

  public NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory(
      NewsFeedViewPagerHostModule module, Provider appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DependencyContainer get() {
    return provideActivitiesCountDelegate(module, (Context) appContextProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory create(
      NewsFeedViewPagerHostModule module, Provider appContextProvider) {
    return new NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory(module, appContextProvider);
  }

  public static DependencyContainer provideActivitiesCountDelegate(NewsFeedViewPagerHostModule instance,
      Context appContext) {
    DependencyContainer delegate = instance.provideActivitiesCountDelegate(appContext);
    // A null delegate from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
