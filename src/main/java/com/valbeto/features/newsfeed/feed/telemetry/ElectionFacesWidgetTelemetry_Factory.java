/*
 * Builds ElectionFacesWidgetTelemetry objects for Dagger. get() pulls a ScreenInfo from the stored
 * provider and hands it to newInstance, which calls the constructor, so each get() yields a new
 * telemetry object.
 */
package com.valbeto.features.newsfeed.feed.telemetry;

import app.screen3.ScreenInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ElectionFacesWidgetTelemetry_Factory implements Factory<ElectionFacesWidgetTelemetry> {
  /**
   * Read on every get() and never at construction, so the ScreenInfo is resolved per call rather
   * than once.
   */
  private final Provider<ScreenInfo> screenInfoProvider;

  public ElectionFacesWidgetTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public ElectionFacesWidgetTelemetry get() {
    return newInstance(screenInfoProvider.get());
  }

  public static ElectionFacesWidgetTelemetry_Factory create(
      Provider<ScreenInfo> screenInfoProvider) {
    return new ElectionFacesWidgetTelemetry_Factory(screenInfoProvider);
  }

  public static ElectionFacesWidgetTelemetry newInstance(ScreenInfo screenInfo) {
    return new ElectionFacesWidgetTelemetry(screenInfo);
  }
}
