package com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource;

import Qh.b_2;
import Qh.d_2;

import app.database.CategoryPreferenceDao;

/**
 * Creates a new CysaTraLocalDataSource on every get() from the DAO that the provider returns.
 */
public final class CysaTraLocalDataSource_Factory implements b_2 {
  private final d_2 categoryPreferenceDaoProvider;

  public CysaTraLocalDataSource_Factory(d_2 provider) {
    this.categoryPreferenceDaoProvider = provider;
  }

  public static CysaTraLocalDataSource_Factory create(d_2 provider) {
    return new CysaTraLocalDataSource_Factory(provider);
  }

  public static CysaTraLocalDataSource newInstance(CategoryPreferenceDao categoryPreferenceDao) {
    return new CysaTraLocalDataSource(categoryPreferenceDao);
  }

  @Override
  public CysaTraLocalDataSource get() {
    // The provider must return a CategoryPreferenceDao, or the cast throws.
    return newInstance((CategoryPreferenceDao) this.categoryPreferenceDaoProvider.get());
  }
}
