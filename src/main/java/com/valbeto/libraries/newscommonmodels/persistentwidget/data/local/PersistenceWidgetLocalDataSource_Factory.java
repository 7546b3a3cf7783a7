/*
 * Supplies PersistenceWidgetLocalDataSource to Dagger from four providers: an
 * ImageStoryDataSource, an AutoRefreshWidgetDataSource, a KeyValueDao and an AppInfo2. The
 * constructor and create() only keep the providers. get() resolves all four and forwards them to
 * newInstance in a fixed order that matches the data source constructor.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.base.AppInfo2;

import app.database.queries2.AutoRefreshWidgetDataSource;
import app.database.queries2.ImageStoryDataSource;

import keyvalue.KeyValueDao;

public final class PersistenceWidgetLocalDataSource_Factory implements Factory<PersistenceWidgetLocalDataSource> {
  /**
   * Yields the ImageStoryDataSource that the constructor receives as persistentWidgetDao, its
   * first argument.
   */
  private final Provider<ImageStoryDataSource> persistentWidgetDaoProvider;

  /**
   * Yields the AutoRefreshWidgetDataSource that the constructor receives as
   * persistentWidgetRingClickDao, its second argument.
   */
  private final Provider<AutoRefreshWidgetDataSource> persistentWidgetRingClickDaoProvider;

  private final Provider<KeyValueDao> keyValueDaoProvider;

  private final Provider<AppInfo2> appInfoProvider;

  public PersistenceWidgetLocalDataSource_Factory(
      Provider<ImageStoryDataSource> persistentWidgetDaoProvider,
      Provider<AutoRefreshWidgetDataSource> persistentWidgetRingClickDaoProvider,
      Provider<KeyValueDao> keyValueDaoProvider, Provider<AppInfo2> appInfoProvider) {
    this.persistentWidgetDaoProvider = persistentWidgetDaoProvider;
    this.persistentWidgetRingClickDaoProvider = persistentWidgetRingClickDaoProvider;
    this.keyValueDaoProvider = keyValueDaoProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public PersistenceWidgetLocalDataSource get() {
    // Asks the four providers left to right on each call and builds a new data source every time.
    return newInstance(persistentWidgetDaoProvider.get(), persistentWidgetRingClickDaoProvider.get(), keyValueDaoProvider.get(), appInfoProvider.get());
  }

  public static PersistenceWidgetLocalDataSource_Factory create(
      Provider<ImageStoryDataSource> persistentWidgetDaoProvider,
      Provider<AutoRefreshWidgetDataSource> persistentWidgetRingClickDaoProvider,
      Provider<KeyValueDao> keyValueDaoProvider, Provider<AppInfo2> appInfoProvider) {
    return new PersistenceWidgetLocalDataSource_Factory(persistentWidgetDaoProvider, persistentWidgetRingClickDaoProvider, keyValueDaoProvider, appInfoProvider);
  }

  public static PersistenceWidgetLocalDataSource newInstance(
      ImageStoryDataSource persistentWidgetDao,
      AutoRefreshWidgetDataSource persistentWidgetRingClickDao, KeyValueDao keyValueDao,
      AppInfo2 appInfo) {
    return new PersistenceWidgetLocalDataSource(persistentWidgetDao, persistentWidgetRingClickDao, keyValueDao, appInfo);
  }
}
