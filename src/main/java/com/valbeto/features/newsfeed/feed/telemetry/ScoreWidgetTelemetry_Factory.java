/*
 * Supplies ScoreWidgetTelemetry to Dagger. The factory keeps a ScreenInfo provider, and each get()
 * resolves it and passes the result through newInstance to a new telemetry object.
 */
package com.valbeto.features.newsfeed.feed.telemetry;

import app.screen3.ScreenInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScoreWidgetTelemetry_Factory implements Factory<ScoreWidgetTelemetry> {
  private final Provider<ScreenInfo> screenInfoProvider;

  public ScoreWidgetTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public ScoreWidgetTelemetry get() {
    // No caching: repeated calls build separate ScoreWidgetTelemetry objects.
    return newInstance(screenInfoProvider.get());
  }

  public static ScoreWidgetTelemetry_Factory create(Provider<ScreenInfo> screenInfoProvider) {
    return new ScoreWidgetTelemetry_Factory(screenInfoProvider);
  }

  public static ScoreWidgetTelemetry newInstance(ScreenInfo screenInfo) {
    return new ScoreWidgetTelemetry(screenInfo);
  }
}
