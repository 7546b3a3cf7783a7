/*
 * Produces MarketWatchWidgetTelemetry for Dagger. get() resolves the ScreenInfo provider once per
 * call and builds a new telemetry object through newInstance, so two get() calls give two distinct
 * objects.
 */
package com.valbeto.features.newsfeed.feed.telemetry;

import app.screen3.ScreenInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MarketWatchWidgetTelemetry_Factory implements Factory<MarketWatchWidgetTelemetry> {
  private final Provider<ScreenInfo> screenInfoProvider;

  public MarketWatchWidgetTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public MarketWatchWidgetTelemetry get() {
    return newInstance(screenInfoProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get() runs.
   */
  public static MarketWatchWidgetTelemetry_Factory create(Provider<ScreenInfo> screenInfoProvider) {
    return new MarketWatchWidgetTelemetry_Factory(screenInfoProvider);
  }

  public static MarketWatchWidgetTelemetry newInstance(ScreenInfo screenInfo) {
    return new MarketWatchWidgetTelemetry(screenInfo);
  }
}
