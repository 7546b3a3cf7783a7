/*
 * Builds NewsFeedVelsaVexItemDataSource objects for dependency injection from three providers: a
 * VideoDataSource, UserAccountPrefs and a SuspendAction. get() resolves all three in that order on
 * every call and hands them to newInstance(). newInstance() passes them positionally to the
 * constructor, so each call yields a new object.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import app.database.openhelper.SuspendAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.database2.VideoDataSource;

import app.prefs.listeners.UserAccountPrefs;

/**
 * Builds NewsFeedVelsaVexItemDataSource; parameter names do not match their types
 * (VideoDataSource, UserAccountPrefs, SuspendAction), so wire by type, not by name.
 */
public final class NewsFeedVelsaVexItemDataSource_Factory implements Factory<NewsFeedVelsaVexItemDataSource> {
  private final Provider<VideoDataSource> newsFeedMetaInfoDaoProvider;

  private final Provider<UserAccountPrefs> appDefaultSharedPreferencesProvider;

  private final Provider<SuspendAction> iDatabaseProvider;

  public NewsFeedVelsaVexItemDataSource_Factory(
      Provider<VideoDataSource> newsFeedMetaInfoDaoProvider,
      Provider<UserAccountPrefs> appDefaultSharedPreferencesProvider,
      Provider<SuspendAction> iDatabaseProvider) {
    this.newsFeedMetaInfoDaoProvider = newsFeedMetaInfoDaoProvider;
    this.appDefaultSharedPreferencesProvider = appDefaultSharedPreferencesProvider;
    this.iDatabaseProvider = iDatabaseProvider;
  }

  @Override
  public NewsFeedVelsaVexItemDataSource get() {
    // Providers are resolved in argument-list order, so an exception from an earlier provider
    // stops the later ones from being asked.
    return newInstance(newsFeedMetaInfoDaoProvider.get(), appDefaultSharedPreferencesProvider.get(), iDatabaseProvider.get());
  }

  /**
   * Returns a fresh factory on each call. Nothing is cached, so two factories built from the same
   * providers behave the same way.
   */
  public static NewsFeedVelsaVexItemDataSource_Factory create(
      Provider<VideoDataSource> newsFeedMetaInfoDaoProvider,
      Provider<UserAccountPrefs> appDefaultSharedPreferencesProvider,
      Provider<SuspendAction> iDatabaseProvider) {
    return new NewsFeedVelsaVexItemDataSource_Factory(newsFeedMetaInfoDaoProvider, appDefaultSharedPreferencesProvider, iDatabaseProvider);
  }

  /**
   * The argument types are all distinct, so a reordered call fails to compile instead of mixing up
   * dependencies.
   */
  public static NewsFeedVelsaVexItemDataSource newInstance(
      VideoDataSource newsFeedMetaInfoDao, UserAccountPrefs appDefaultSharedPreferences,
      SuspendAction iDatabase) {
    return new NewsFeedVelsaVexItemDataSource(newsFeedMetaInfoDao, appDefaultSharedPreferences, iDatabase);
  }
}
