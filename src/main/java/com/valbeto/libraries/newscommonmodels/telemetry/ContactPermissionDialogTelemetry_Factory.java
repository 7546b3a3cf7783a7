/*
 * Supplies ContactPermissionDialogTelemetry to Dagger from a ScreenInfo provider. The constructor
 * and create() only store the provider. get() resolves it on each call and passes the ScreenInfo
 * to newInstance, which builds a new telemetry object.
 */
package com.valbeto.libraries.newscommonmodels.telemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.screen3.ScreenInfo;

public final class ContactPermissionDialogTelemetry_Factory implements Factory<ContactPermissionDialogTelemetry> {
  private final Provider<ScreenInfo> screenInfoProvider;

  public ContactPermissionDialogTelemetry_Factory(Provider<ScreenInfo> screenInfoProvider) {
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public ContactPermissionDialogTelemetry get() {
    return newInstance(screenInfoProvider.get());
  }

  public static ContactPermissionDialogTelemetry_Factory create(
      Provider<ScreenInfo> screenInfoProvider) {
    return new ContactPermissionDialogTelemetry_Factory(screenInfoProvider);
  }

  /**
   * Can be used on its own when a ScreenInfo is already at hand, bypassing the provider.
   */
  public static ContactPermissionDialogTelemetry newInstance(ScreenInfo screenInfo) {
    return new ContactPermissionDialogTelemetry(screenInfo);
  }
}
