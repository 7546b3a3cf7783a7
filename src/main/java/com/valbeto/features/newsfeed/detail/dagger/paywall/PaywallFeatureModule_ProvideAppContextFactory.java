/*
 * Supplies the Android Context from PaywallFeatureModule.provideAppContext as a Dagger Factory;
 * get() delegates to the static provideAppContext, which asks the module on every call.
 */
package com.valbeto.features.newsfeed.detail.dagger.paywall;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class PaywallFeatureModule_ProvideAppContextFactory implements Factory<Context> {
  private final PaywallFeatureModule module;

  public PaywallFeatureModule_ProvideAppContextFactory(PaywallFeatureModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static PaywallFeatureModule_ProvideAppContextFactory create(PaywallFeatureModule module) {
    return new PaywallFeatureModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(PaywallFeatureModule instance) {
    Context context = instance.provideAppContext();
    // A null Context from the module throws here, so injected classes can rely on a non-null
    // value.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
