/*
 * Supplies a Context on demand by delegating to NewsFeedTabItemModule.provideAppContext. get()
 * goes through the static provideAppContext, which direct callers can also use with any module
 * instance, and each call asks the module again, so nothing is cached here.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedTabItemModule_ProvideAppContextFactory implements Factory {
  private final NewsFeedTabItemModule module;

  public NewsFeedTabItemModule_ProvideAppContextFactory(NewsFeedTabItemModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static NewsFeedTabItemModule_ProvideAppContextFactory create(NewsFeedTabItemModule module) {
    return new NewsFeedTabItemModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(NewsFeedTabItemModule instance) {
    Context context = instance.provideAppContext();
    // Throws NullPointerException when the module returns null, so get() never hands out a null
    // Context.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
