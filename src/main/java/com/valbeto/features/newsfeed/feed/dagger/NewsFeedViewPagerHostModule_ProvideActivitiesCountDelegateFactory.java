package com.valbeto.features.newsfeed.feed.dagger;

import Qh.b_2;
import Qh.d_2;

import Yc.f;

import app.session.DependencyContainer;

import android.content.Context;

/**
 * Factory for the DependencyContainer named activities count delegate; it needs the app Context,
 * pulled from its provider on each get().
 */
public final class NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory implements b_2 {
  private final NewsFeedViewPagerHostModule module;

  private final d_2 appContextProvider;

  public NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory(
      NewsFeedViewPagerHostModule module, d_2 appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DependencyContainer get() {
    // The Context comes from an untyped provider and is cast; a provider of any other type fails
    // here with ClassCastException.
    return provideActivitiesCountDelegate(module, (Context) appContextProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory create(
      NewsFeedViewPagerHostModule module, d_2 appContextProvider) {
    return new NewsFeedViewPagerHostModule_ProvideActivitiesCountDelegateFactory(module, appContextProvider);
  }

  public static DependencyContainer provideActivitiesCountDelegate(NewsFeedViewPagerHostModule instance,
      Context appContext) {
    DependencyContainer delegate = instance.provideActivitiesCountDelegate(appContext);
    // The module's result passes through f.h before it is returned.
    f.h(delegate);
    return delegate;
  }
}
