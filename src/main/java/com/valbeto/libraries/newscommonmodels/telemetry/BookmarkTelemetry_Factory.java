/*
 * Supplies BookmarkTelemetry to Dagger from a ScreenInfo provider. create() or the constructor
 * stores the provider, and get() resolves it and builds a new BookmarkTelemetry through
 * newInstance on every call.
 */
package com.valbeto.libraries.newscommonmodels.telemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

public final class BookmarkTelemetry_Factory implements Factory<BookmarkTelemetry> {
  private final Provider<ScreenInfo> screenInfoProvider;

  public BookmarkTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public BookmarkTelemetry get() {
    return newInstance(screenInfoProvider.get());
  }

  public static BookmarkTelemetry_Factory create(Provider<ScreenInfo> screenInfoProvider) {
    return new BookmarkTelemetry_Factory(screenInfoProvider);
  }

  /**
   * Builds the telemetry directly from a ScreenInfo already in hand.
   */
  public static BookmarkTelemetry newInstance(ScreenInfo screenInfo) {
    return new BookmarkTelemetry(screenInfo);
  }
}
