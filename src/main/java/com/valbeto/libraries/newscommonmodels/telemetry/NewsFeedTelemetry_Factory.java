/*
 * Supplies NewsFeedTelemetry to Dagger from a ScreenInfo provider. The constructor or create()
 * stores the provider, and get() resolves it and builds a new NewsFeedTelemetry through
 * newInstance on every call.
 */
package com.valbeto.libraries.newscommonmodels.telemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

public final class NewsFeedTelemetry_Factory implements Factory<NewsFeedTelemetry> {
  private final Provider<ScreenInfo> screenInfoProvider;

  public NewsFeedTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public NewsFeedTelemetry get() {
    return newInstance(screenInfoProvider.get());
  }

  public static NewsFeedTelemetry_Factory create(Provider<ScreenInfo> screenInfoProvider) {
    return new NewsFeedTelemetry_Factory(screenInfoProvider);
  }

  /**
   * Builds the telemetry directly from a ScreenInfo already in hand.
   */
  public static NewsFeedTelemetry newInstance(ScreenInfo screenInfo) {
    return new NewsFeedTelemetry(screenInfo);
  }
}
