/*
 * Dagger factory that creates a new NotificationBannerUtils on each get(), using the Context its
 * provider returns. newInstance bypasses the provider when a Context is already at hand.
 */
package com.valbeto.features.newsfeed.banner.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class NotificationBannerUtils_Factory implements Factory {
  private final Provider contextProvider;

  public NotificationBannerUtils_Factory(Provider provider) {
    this.contextProvider = provider;
  }

  public static NotificationBannerUtils_Factory create(Provider provider) {
    return new NotificationBannerUtils_Factory(provider);
  }

  public static NotificationBannerUtils newInstance(Context context) {
    return new NotificationBannerUtils(context);
  }

  @Override
  public NotificationBannerUtils get() {
    // The raw provider result is cast to Context, so a provider of any other type throws here.
    return newInstance((Context) this.contextProvider.get());
  }
}
