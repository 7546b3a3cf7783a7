/*
 * Supplies PersistenceWidgetRemoteDataSource to Dagger by wrapping a PersistenceWidgetApiService
 * provider. The provider is only stored until get() runs. get() resolves it and passes the service
 * to newInstance, the one place that calls the data source constructor.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersistenceWidgetRemoteDataSource_Factory implements Factory<PersistenceWidgetRemoteDataSource> {
  private final Provider<PersistenceWidgetApiService> persistenceWidgetApiServiceProvider;

  public PersistenceWidgetRemoteDataSource_Factory(
      Provider<PersistenceWidgetApiService> persistenceWidgetApiServiceProvider) {
    this.persistenceWidgetApiServiceProvider = persistenceWidgetApiServiceProvider;
  }

  @Override
  public PersistenceWidgetRemoteDataSource get() {
    // Builds a new remote data source on each call; whether the service instance is shared depends
    // on its provider.
    return newInstance(persistenceWidgetApiServiceProvider.get());
  }

  public static PersistenceWidgetRemoteDataSource_Factory create(
      Provider<PersistenceWidgetApiService> persistenceWidgetApiServiceProvider) {
    return new PersistenceWidgetRemoteDataSource_Factory(persistenceWidgetApiServiceProvider);
  }

  public static PersistenceWidgetRemoteDataSource newInstance(
      PersistenceWidgetApiService persistenceWidgetApiService) {
    return new PersistenceWidgetRemoteDataSource(persistenceWidgetApiService);
  }
}
