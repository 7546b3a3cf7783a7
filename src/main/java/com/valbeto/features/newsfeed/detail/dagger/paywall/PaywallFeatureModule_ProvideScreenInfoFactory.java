/*
 * Supplies ScreenInfo from PaywallFeatureModule.provideScreenInfo as a Dagger Factory.
 * DaggerPaywallFeatureComponent wraps it in DoubleCheck, so in that component the module is asked
 * only once.
 */
package com.valbeto.features.newsfeed.detail.dagger.paywall;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.screen3.ScreenInfo;

public final class PaywallFeatureModule_ProvideScreenInfoFactory implements Factory<ScreenInfo> {
  private final PaywallFeatureModule module;

  public PaywallFeatureModule_ProvideScreenInfoFactory(PaywallFeatureModule module) {
    this.module = module;
  }

  @Override
  public ScreenInfo get() {
    return provideScreenInfo(module);
  }

  public static PaywallFeatureModule_ProvideScreenInfoFactory create(PaywallFeatureModule module) {
    return new PaywallFeatureModule_ProvideScreenInfoFactory(module);
  }

  public static ScreenInfo provideScreenInfo(PaywallFeatureModule instance) {
    ScreenInfo screenInfo = instance.provideScreenInfo();
    // Throws on a null ScreenInfo rather than passing it on to SubscriptionTelemetry or other
    // consumers.
    Preconditions.checkNotNullFromProvides(screenInfo);
    return screenInfo;
  }
}
