/*
 * Supplies ScreenInfo from NewsFeedModule.provideScreenInfo, which takes no arguments, and fails
 * on a null result.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import app.screen3.ScreenInfo;

import dagger.internal.Preconditions;

public final class NewsFeedModule_ProvideScreenInfoFactory implements Factory<ScreenInfo> {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideScreenInfoFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public ScreenInfo get() {
    // Only the held module is used, and each call asks it again.
    return provideScreenInfo(module);
  }

  public static NewsFeedModule_ProvideScreenInfoFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideScreenInfoFactory(module);
  }

  public static ScreenInfo provideScreenInfo(NewsFeedModule instance) {
    ScreenInfo screenInfo = instance.provideScreenInfo();
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(screenInfo);
    return screenInfo;
  }
}
