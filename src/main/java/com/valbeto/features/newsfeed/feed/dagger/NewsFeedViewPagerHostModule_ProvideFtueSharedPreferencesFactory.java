package com.valbeto.features.newsfeed.feed.dagger;

import Qh.b_2;
import Qh.d_2;

import Yc.f;

import android.content.Context;

import ftue.FtueSharedPreferences;

/**
 * Factory for FtueSharedPreferences, built by the module from the app Context that is fetched from
 * its provider on each get().
 */
public final class NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory implements b_2 {
  private final NewsFeedViewPagerHostModule module;

  private final d_2 appContextProvider;

  public NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory(
      NewsFeedViewPagerHostModule module, d_2 appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FtueSharedPreferences get() {
    // The untyped provider's value is cast to Context; any other bound type fails here with
    // ClassCastException.
    return provideFtueSharedPreferences(module, (Context) appContextProvider.get());
  }

  public static NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory create(
      NewsFeedViewPagerHostModule module, d_2 appContextProvider) {
    return new NewsFeedViewPagerHostModule_ProvideFtueSharedPreferencesFactory(module, appContextProvider);
  }

  public static FtueSharedPreferences provideFtueSharedPreferences(NewsFeedViewPagerHostModule instance,
      Context appContext) {
    FtueSharedPreferences preferences = instance.provideFtueSharedPreferences(appContext);
    // The preferences object passes through f.h before it is returned.
    f.h(preferences);
    return preferences;
  }
}
