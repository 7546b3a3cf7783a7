/*
 * Provides the module's Application on each get(), throwing NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.app.Application;

public final class NewsFeedModule_ProvideApplicationFactory implements Factory {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideApplicationFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static NewsFeedModule_ProvideApplicationFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideApplicationFactory(module);
  }

  /**
   * Static, so a caller holding a module can get the checked Application without building a
   * factory.
   */
  public static Application provideApplication(NewsFeedModule instance) {
    Application obj = instance.provideApplication();
    Preconditions.checkNotNullFromProvides(obj);
    return obj;
  }
}
