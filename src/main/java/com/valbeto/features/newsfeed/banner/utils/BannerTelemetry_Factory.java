/*
 * Dagger factory that builds a new BannerTelemetry on each get() from the ScreenInfo its provider
 * returns. newInstance builds one directly from a ScreenInfo the caller already holds.
 */
package com.valbeto.features.newsfeed.banner.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

public final class BannerTelemetry_Factory implements Factory {
  private final Provider screenInfoProvider;

  public BannerTelemetry_Factory(Provider provider) {
    this.screenInfoProvider = provider;
  }

  public static BannerTelemetry_Factory create(Provider provider) {
    return new BannerTelemetry_Factory(provider);
  }

  public static BannerTelemetry newInstance(ScreenInfo screenInfo) {
    return new BannerTelemetry(screenInfo);
  }

  @Override
  public BannerTelemetry get() {
    // The provider's untyped result is cast, so it must yield a ScreenInfo.
    return newInstance((ScreenInfo) this.screenInfoProvider.get());
  }
}
