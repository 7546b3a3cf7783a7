/*
 * Supplies NewsDetailTelemetry objects built from an ExtendedScreenInfo provider, and get() reads
 * the provider each time and constructs a fresh telemetry object. create and newInstance give the
 * same path from a provider or from a ready value.
 */
package com.valbeto.features.newsfeed.detail.telemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsDetailTelemetry_Factory implements Factory<NewsDetailTelemetry> {
  private final Provider<ExtendedScreenInfo> extendedScreenInfoProvider;

  public NewsDetailTelemetry_Factory(Provider<ExtendedScreenInfo> extendedScreenInfoProvider) {
    this.extendedScreenInfoProvider = extendedScreenInfoProvider;
  }

  @Override
  public NewsDetailTelemetry get() {
    return newInstance(extendedScreenInfoProvider.get());
  }

  public static NewsDetailTelemetry_Factory create(
      Provider<ExtendedScreenInfo> extendedScreenInfoProvider) {
    return new NewsDetailTelemetry_Factory(extendedScreenInfoProvider);
  }

  public static NewsDetailTelemetry newInstance(ExtendedScreenInfo extendedScreenInfo) {
    return new NewsDetailTelemetry(extendedScreenInfo);
  }
}
