/*
 * Supplies a Context from NewsFeedViewPagerHostModule. get() calls the static provideAppContext,
 * which asks the module each time and refuses null. No Context is stored, so every get() goes back
 * to the module.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedViewPagerHostModule_ProvideAppContextFactory implements Factory {
  private final NewsFeedViewPagerHostModule module;

  public NewsFeedViewPagerHostModule_ProvideAppContextFactory(NewsFeedViewPagerHostModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static NewsFeedViewPagerHostModule_ProvideAppContextFactory create(
      NewsFeedViewPagerHostModule module) {
    return new NewsFeedViewPagerHostModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(NewsFeedViewPagerHostModule instance) {
    Context context = instance.provideAppContext();
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
