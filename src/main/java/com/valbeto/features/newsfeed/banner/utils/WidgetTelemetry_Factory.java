package com.valbeto.features.newsfeed.banner.utils;

import Qh.b_2;
import Qh.d_2;

import app.screen3.ScreenInfo;

/**
 * Creates a new WidgetTelemetry on every get(). Nothing is cached in this factory.
 */
public final class WidgetTelemetry_Factory implements b_2 {
  private final d_2 screenInfoProvider;

  public WidgetTelemetry_Factory(d_2 provider) {
    this.screenInfoProvider = provider;
  }

  public static WidgetTelemetry_Factory create(d_2 provider) {
    return new WidgetTelemetry_Factory(provider);
  }

  public static WidgetTelemetry newInstance(ScreenInfo screenInfo) {
    return new WidgetTelemetry(screenInfo);
  }

  @Override
  public WidgetTelemetry get() {
    // ScreenInfo is read from the provider again on each call.
    return newInstance((ScreenInfo) this.screenInfoProvider.get());
  }
}
