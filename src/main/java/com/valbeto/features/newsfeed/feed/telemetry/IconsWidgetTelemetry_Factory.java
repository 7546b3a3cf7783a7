/*
 * Supplies IconsWidgetTelemetry to Dagger. create() wraps a ScreenInfo provider, and each get()
 * asks that provider for a ScreenInfo and passes it through newInstance to a new telemetry object.
 */
package com.valbeto.features.newsfeed.feed.telemetry;

import app.screen3.ScreenInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IconsWidgetTelemetry_Factory implements Factory<IconsWidgetTelemetry> {
  private final Provider<ScreenInfo> screenInfoProvider;

  public IconsWidgetTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public IconsWidgetTelemetry get() {
    return newInstance(screenInfoProvider.get());
  }

  public static IconsWidgetTelemetry_Factory create(Provider<ScreenInfo> screenInfoProvider) {
    return new IconsWidgetTelemetry_Factory(screenInfoProvider);
  }

  /**
   * Static, so a caller already holding a ScreenInfo can build the object directly without a
   * factory instance.
   */
  public static IconsWidgetTelemetry newInstance(ScreenInfo screenInfo) {
    return new IconsWidgetTelemetry(screenInfo);
  }
}
