/*
 * Gives out the FtueSharedPreferences that NewsFeedViewPagerHostModule builds from a Context.
 * get() pulls the Context from appContextProvider and casts it. It then hands the Context with the
 * module to the static provideFtueSharedPreferences, which rejects null. Each get() repeats the
 * lookup and the module call.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import ftue.FtueSharedPreferences;

public final class NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory implements Factory {
  private final NewsFeedViewPagerHostModule module;

  /**
   * Raw provider; the cast to Context in get() fails with ClassCastException if it yields another
   * type.
   */
  private final Provider appContextProvider;

  public NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory(
      NewsFeedViewPagerHostModule module, Provider appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FtueSharedPreferences get() {
    return provideFtueSharedPreferences(module, (Context) appContextProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory create(
      NewsFeedViewPagerHostModule module, Provider appContextProvider) {
    return new NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory(module, appContextProvider);
  }

  public static FtueSharedPreferences provideFtueSharedPreferences(NewsFeedViewPagerHostModule instance,
      Context appContext) {
    FtueSharedPreferences preferences = instance.provideFtueSharedPreferences(appContext);
    // A null preferences object from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
