/*
 * Supplies ScreenInfo by calling NewsFeedTabItemModule.provideScreenInfo on every get(). The call
 * goes through the static provideScreenInfo, so direct callers get the same null check.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.screen3.ScreenInfo;

public final class NewsFeedTabItemModule_ProvideScreenInfoFactory implements Factory {
  private final NewsFeedTabItemModule module;

  public NewsFeedTabItemModule_ProvideScreenInfoFactory(NewsFeedTabItemModule module) {
    this.module = module;
  }

  @Override
  public ScreenInfo get() {
    return provideScreenInfo(module);
  }

  public static NewsFeedTabItemModule_ProvideScreenInfoFactory create(NewsFeedTabItemModule module) {
    return new NewsFeedTabItemModule_ProvideScreenInfoFactory(module);
  }

  public static ScreenInfo provideScreenInfo(NewsFeedTabItemModule instance) {
    ScreenInfo screenInfo = instance.provideScreenInfo();
    // Throws NullPointerException if the module returns null, so get() never yields a null
    // ScreenInfo.
    Preconditions.checkNotNullFromProvides(screenInfo);
    return screenInfo;
  }
}
