/*
 * Provides FtueSharedPreferences from NewsFeedModule, which needs no other inputs. get() forwards
 * to the static helper, which checks that the module did not return null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ftue.FtueSharedPreferences;

public final class NewsFeedModule_ProvideFtueSharedPreferencesFactory implements Factory<FtueSharedPreferences> {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideFtueSharedPreferencesFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public FtueSharedPreferences get() {
    // Each call reaches the module again, because this factory stores no instance.
    return provideFtueSharedPreferences(module);
  }

  public static NewsFeedModule_ProvideFtueSharedPreferencesFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideFtueSharedPreferencesFactory(module);
  }

  public static FtueSharedPreferences provideFtueSharedPreferences(NewsFeedModule instance) {
    FtueSharedPreferences preferences = instance.provideFtueSharedPreferences();
    // Throws NullPointerException if the module yields null preferences.
    Preconditions.checkNotNull(preferences);
    return preferences;
  }
}
