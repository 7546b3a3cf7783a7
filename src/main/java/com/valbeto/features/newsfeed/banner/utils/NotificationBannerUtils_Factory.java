package com.valbeto.features.newsfeed.banner.utils;

import Qh.b_2;
import Qh.d_2;

import android.content.Context;

/**
 * Creates a new NotificationBannerUtils on every get(), built around the Context the provider
 * returns.
 */
public final class NotificationBannerUtils_Factory implements b_2 {
  private final d_2 contextProvider;

  public NotificationBannerUtils_Factory(d_2 provider) {
    this.contextProvider = provider;
  }

  public static NotificationBannerUtils_Factory create(d_2 provider) {
    return new NotificationBannerUtils_Factory(provider);
  }

  public static NotificationBannerUtils newInstance(Context context) {
    return new NotificationBannerUtils(context);
  }

  @Override
  public NotificationBannerUtils get() {
    // The provider must return a Context, because the cast fails otherwise.
    return newInstance((Context) this.contextProvider.get());
  }
}
