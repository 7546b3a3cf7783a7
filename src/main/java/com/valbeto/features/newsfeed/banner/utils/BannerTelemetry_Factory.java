package com.valbeto.features.newsfeed.banner.utils;

import Qh.b_2;
import Qh.d_2;

import app.screen3.ScreenInfo;

/**
 * Creates a new BannerTelemetry on every get(). Nothing is cached in this factory.
 */
public final class BannerTelemetry_Factory implements b_2 {
  private final d_2 screenInfoProvider;

  public BannerTelemetry_Factory(d_2 provider) {
    this.screenInfoProvider = provider;
  }

  public static BannerTelemetry_Factory create(d_2 provider) {
    return new BannerTelemetry_Factory(provider);
  }

  public static BannerTelemetry newInstance(ScreenInfo screenInfo) {
    return new BannerTelemetry(screenInfo);
  }

  @Override
  public BannerTelemetry get() {
    // ScreenInfo is read from the provider again on each call.
    return newInstance((ScreenInfo) this.screenInfoProvider.get());
  }
}
