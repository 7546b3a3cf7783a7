/*
 * Supplies PersistentWidgetRingClickedLocalDataSource to Dagger from a single
 * AutoRefreshWidgetDataSource provider. The constructor or create() stores the provider. get()
 * resolves it and passes the result to newInstance, which calls the data source constructor.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.database.queries2.AutoRefreshWidgetDataSource;

public final class PersistentWidgetRingClickedLocalDataSource_Factory implements Factory<PersistentWidgetRingClickedLocalDataSource> {
  private final Provider<AutoRefreshWidgetDataSource> persistentWidgetRingClickDaoProvider;

  public PersistentWidgetRingClickedLocalDataSource_Factory(
      Provider<AutoRefreshWidgetDataSource> persistentWidgetRingClickDaoProvider) {
    this.persistentWidgetRingClickDaoProvider = persistentWidgetRingClickDaoProvider;
  }

  @Override
  public PersistentWidgetRingClickedLocalDataSource get() {
    // Resolves the provider on every call, so each get() returns a newly built data source.
    return newInstance(persistentWidgetRingClickDaoProvider.get());
  }

  public static PersistentWidgetRingClickedLocalDataSource_Factory create(
      Provider<AutoRefreshWidgetDataSource> persistentWidgetRingClickDaoProvider) {
    return new PersistentWidgetRingClickedLocalDataSource_Factory(persistentWidgetRingClickDaoProvider);
  }

  public static PersistentWidgetRingClickedLocalDataSource newInstance(
      AutoRefreshWidgetDataSource persistentWidgetRingClickDao) {
    return new PersistentWidgetRingClickedLocalDataSource(persistentWidgetRingClickDao);
  }
}
