/*
 * Creates a NewsDetailLocalDataSource around the NewsDetailDao taken from its provider. get()
 * fetches the DAO on each call and builds a new data source, with no caching at this level.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.news.detail.dao.NewsDetailDao;

public final class NewsDetailLocalDataSource_Factory implements Factory<NewsDetailLocalDataSource> {
  private final Provider<NewsDetailDao> newsDetailDaoProvider;

  public NewsDetailLocalDataSource_Factory(Provider<NewsDetailDao> newsDetailDaoProvider) {
    this.newsDetailDaoProvider = newsDetailDaoProvider;
  }

  @Override
  public NewsDetailLocalDataSource get() {
    return newInstance(newsDetailDaoProvider.get());
  }

  public static NewsDetailLocalDataSource_Factory create(
      Provider<NewsDetailDao> newsDetailDaoProvider) {
    return new NewsDetailLocalDataSource_Factory(newsDetailDaoProvider);
  }

  /**
   * Lets callers that already hold a DAO build the data source without going through a provider.
   */
  public static NewsDetailLocalDataSource newInstance(NewsDetailDao newsDetailDao) {
    return new NewsDetailLocalDataSource(newsDetailDao);
  }
}
