/*
 * Creates NotificationBannerPromptLocalDataSource objects for the dependency graph, each wrapping
 * a NotificationBannerPromptPrefs instance. get() resolves the prefs provider at call time and
 * hands the result to the static newInstance, which is the only place this factory invokes the
 * constructor; create() just wraps a provider in a new factory.
 */
package com.valbeto.features.newsfeed.banner.data.localdatasource;

import app.notifications2.NotificationBannerPromptPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationBannerPromptLocalDataSource_Factory implements Factory<NotificationBannerPromptLocalDataSource> {
  private final Provider<NotificationBannerPromptPrefs> notificationBannerPromptSharedPreferencesProvider;

  public NotificationBannerPromptLocalDataSource_Factory(
      Provider<NotificationBannerPromptPrefs> notificationBannerPromptSharedPreferencesProvider) {
    this.notificationBannerPromptSharedPreferencesProvider = notificationBannerPromptSharedPreferencesProvider;
  }

  @Override
  public NotificationBannerPromptLocalDataSource get() {
    // The prefs object is fetched on every call, so whether two data sources share one prefs
    // instance depends on how that provider is bound.
    return newInstance(notificationBannerPromptSharedPreferencesProvider.get());
  }

  public static NotificationBannerPromptLocalDataSource_Factory create(
      Provider<NotificationBannerPromptPrefs> notificationBannerPromptSharedPreferencesProvider) {
    return new NotificationBannerPromptLocalDataSource_Factory(notificationBannerPromptSharedPreferencesProvider);
  }

  public static NotificationBannerPromptLocalDataSource newInstance(
      NotificationBannerPromptPrefs notificationBannerPromptSharedPreferences) {
    return new NotificationBannerPromptLocalDataSource(notificationBannerPromptSharedPreferences);
  }
}
