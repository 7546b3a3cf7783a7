/*
 * Supplies ScreenInfo from NewsFeedTrendingTopicHostModule. get() and direct callers share the
 * static provideScreenInfo, which asks the module on each call and fails on null. Whether repeated
 * calls return one object depends on the module alone.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.screen3.ScreenInfo;

public final class NewsFeedTrendingTopicHostModule_ProvideScreenInfoFactory implements Factory {
  private final NewsFeedTrendingTopicHostModule module;

  public NewsFeedTrendingTopicHostModule_ProvideScreenInfoFactory(
      NewsFeedTrendingTopicHostModule module) {
    this.module = module;
  }

  @Override
  public ScreenInfo get() {
    return provideScreenInfo(module);
  }

  public static NewsFeedTrendingTopicHostModule_ProvideScreenInfoFactory create(
      NewsFeedTrendingTopicHostModule module) {
    return new NewsFeedTrendingTopicHostModule_ProvideScreenInfoFactory(module);
  }

  public static ScreenInfo provideScreenInfo(NewsFeedTrendingTopicHostModule instance) {
    ScreenInfo screenInfo = instance.provideScreenInfo();
    // A null ScreenInfo throws NullPointerException here rather than being returned.
    Preconditions.checkNotNullFromProvides(screenInfo);
    return screenInfo;
  }
}
