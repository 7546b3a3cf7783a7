/*
 * Creates NextArticleLocalDataSource from a NextArticleDao and a SuspendAction, each drawn from
 * its own provider. get() resolves both providers on every call and passes them, in that order, to
 * the static newInstance, which calls the constructor. No instance is reused here.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local;

import app.database.openhelper.SuspendAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.database3.NextArticleDao;

public final class NextArticleLocalDataSource_Factory implements Factory<NextArticleLocalDataSource> {
  private final Provider<NextArticleDao> nextArticleDaoProvider;

  /**
   * Provider of the SuspendAction that is passed as the data source's second constructor argument.
   */
  private final Provider<SuspendAction> iDatabaseProvider;

  public NextArticleLocalDataSource_Factory(Provider<NextArticleDao> nextArticleDaoProvider,
      Provider<SuspendAction> iDatabaseProvider) {
    this.nextArticleDaoProvider = nextArticleDaoProvider;
    this.iDatabaseProvider = iDatabaseProvider;
  }

  @Override
  public NextArticleLocalDataSource get() {
    return newInstance(nextArticleDaoProvider.get(), iDatabaseProvider.get());
  }

  public static NextArticleLocalDataSource_Factory create(
      Provider<NextArticleDao> nextArticleDaoProvider,
      Provider<SuspendAction> iDatabaseProvider) {
    return new NextArticleLocalDataSource_Factory(nextArticleDaoProvider, iDatabaseProvider);
  }

  public static NextArticleLocalDataSource newInstance(NextArticleDao nextArticleDao,
      SuspendAction iDatabase) {
    return new NextArticleLocalDataSource(nextArticleDao, iDatabase);
  }
}
