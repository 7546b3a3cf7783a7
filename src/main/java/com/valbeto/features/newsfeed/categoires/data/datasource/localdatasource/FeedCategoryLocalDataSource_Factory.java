/*
 * Builds a FeedCategoryLocalDataSource from two DAOs, a CategoryDao and a RajyaCityOrderDao. Each
 * DAO comes from its own provider and is fetched fresh on every get().
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.city.data.RajyaCityOrderDao;

import app.feedsource.CategoryDao;

public final class FeedCategoryLocalDataSource_Factory implements Factory {
  private final Provider feedCategoriesDaoProvider;
  private final Provider rajyaCityOrderDaoProvider;

  /**
   * Argument order matters: the first provider must supply the CategoryDao and the second the
   * RajyaCityOrderDao. get() casts them in that order, so swapping the two makes the casts fail.
   */
  public FeedCategoryLocalDataSource_Factory(Provider provider, Provider provider2) {
    this.feedCategoriesDaoProvider = provider;
    this.rajyaCityOrderDaoProvider = provider2;
  }

  public static FeedCategoryLocalDataSource_Factory create(Provider provider, Provider provider2) {
    return new FeedCategoryLocalDataSource_Factory(provider, provider2);
  }

  public static FeedCategoryLocalDataSource newInstance(CategoryDao categoryDao, RajyaCityOrderDao rajyaCityOrderDao) {
    return new FeedCategoryLocalDataSource(categoryDao, rajyaCityOrderDao);
  }

  @Override
  public FeedCategoryLocalDataSource get() {
    // Both providers are queried before construction, in field order.
    return newInstance((CategoryDao) this.feedCategoriesDaoProvider.get(), (RajyaCityOrderDao) this.rajyaCityOrderDaoProvider.get());
  }
}
