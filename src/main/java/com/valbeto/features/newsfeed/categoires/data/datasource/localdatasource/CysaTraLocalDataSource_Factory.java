/*
 * Dagger factory for the local data source that wraps the category-preference DAO. create only
 * stores the DAO provider. newInstance lets a caller build the data source from a DAO it already
 * holds, skipping the provider.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.database.CategoryPreferenceDao;

/**
 * Creates a new CysaTraLocalDataSource on every get() from the DAO that the provider returns.
 */
public final class CysaTraLocalDataSource_Factory implements Factory {
  private final Provider categoryPreferenceDaoProvider;

  public CysaTraLocalDataSource_Factory(Provider provider) {
    this.categoryPreferenceDaoProvider = provider;
  }

  public static CysaTraLocalDataSource_Factory create(Provider provider) {
    return new CysaTraLocalDataSource_Factory(provider);
  }

  public static CysaTraLocalDataSource newInstance(CategoryPreferenceDao categoryPreferenceDao) {
    return new CysaTraLocalDataSource(categoryPreferenceDao);
  }

  @Override
  public CysaTraLocalDataSource get() {
    // The DAO is requested from the provider on every call and cast to CategoryPreferenceDao. The
    // provider must therefore yield that type, or the cast throws ClassCastException.
    return newInstance((CategoryPreferenceDao) this.categoryPreferenceDaoProvider.get());
  }
}
