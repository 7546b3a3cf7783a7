/*
 * Provides the module's app context on each get(), throwing NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedModule_ProvideAppContextFactory implements Factory {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideAppContextFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static NewsFeedModule_ProvideAppContextFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideAppContextFactory(module);
  }

  /**
   * Static, so a caller holding a module can get the checked context without building a factory.
   */
  public static Context provideAppContext(NewsFeedModule instance) {
    Context obj = instance.provideAppContext();
    Preconditions.checkNotNullFromProvides(obj);
    return obj;
  }
}
