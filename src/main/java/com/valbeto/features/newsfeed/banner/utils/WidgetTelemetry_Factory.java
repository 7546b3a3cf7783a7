/*
 * Dagger factory that builds a new WidgetTelemetry on each get() from the ScreenInfo its provider
 * returns. newInstance builds one directly from a given ScreenInfo.
 */
package com.valbeto.features.newsfeed.banner.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

public final class WidgetTelemetry_Factory implements Factory {
  private final Provider screenInfoProvider;

  public WidgetTelemetry_Factory(Provider provider) {
    this.screenInfoProvider = provider;
  }

  public static WidgetTelemetry_Factory create(Provider provider) {
    return new WidgetTelemetry_Factory(provider);
  }

  public static WidgetTelemetry newInstance(ScreenInfo screenInfo) {
    return new WidgetTelemetry(screenInfo);
  }

  @Override
  public WidgetTelemetry get() {
    // The untyped provider result is cast, so it must supply a ScreenInfo.
    return newInstance((ScreenInfo) this.screenInfoProvider.get());
  }
}
