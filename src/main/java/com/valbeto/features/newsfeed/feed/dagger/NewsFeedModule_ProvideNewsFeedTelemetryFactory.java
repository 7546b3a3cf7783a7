/*
 * Supplies NewsFeedTelemetry by passing ScreenInfo to NewsFeedModule.provideNewsFeedTelemetry.
 * get() fetches ScreenInfo from its provider, and the static helper makes the module call and a
 * null check.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry;

public final class NewsFeedModule_ProvideNewsFeedTelemetryFactory implements Factory<NewsFeedTelemetry> {
  private final NewsFeedModule module;

  /**
   * Supplies the ScreenInfo argument and is asked again on every get() call, since this factory
   * stores no result.
   */
  private final Provider<ScreenInfo> screenInfoProvider;

  public NewsFeedModule_ProvideNewsFeedTelemetryFactory(NewsFeedModule module,
      Provider<ScreenInfo> screenInfoProvider) {
    this.module = module;
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public NewsFeedTelemetry get() {
    return provideNewsFeedTelemetry(module, screenInfoProvider.get());
  }

  public static NewsFeedModule_ProvideNewsFeedTelemetryFactory create(NewsFeedModule module,
      Provider<ScreenInfo> screenInfoProvider) {
    return new NewsFeedModule_ProvideNewsFeedTelemetryFactory(module, screenInfoProvider);
  }

  public static NewsFeedTelemetry provideNewsFeedTelemetry(NewsFeedModule instance,
      ScreenInfo screenInfo) {
    NewsFeedTelemetry telemetry = instance.provideNewsFeedTelemetry(screenInfo);
    // Throws NullPointerException if the module yields null telemetry.
    Preconditions.checkNotNull(telemetry);
    return telemetry;
  }
}
