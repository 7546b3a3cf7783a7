/*
 * Dagger factory that assembles a FeedCategoriesRepository from three data sources: the remote
 * category source, the feed category local source and the category-preference local source. Each
 * get() pulls all three from their providers and builds a new repository. newInstance takes the
 * same three in the same order when they are already at hand.
 */
package com.valbeto.features.newsfeed.categoires.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.CysaTraLocalDataSource;
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource;
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoryRemoteDataSource;

public final class FeedCategoriesRepository_Factory implements Factory {
  private final Provider cysaTraLocalDataSourceProvider;
  private final Provider feedCategoryLocalDataSourceProvider;
  private final Provider feedCategoryRemoteDataSourceProvider;

  /**
   * Providers bind by position, not by field order: first the remote source, second the feed
   * category local source, third the CysaTra local source. Passing them in another order makes the
   * casts in get() fail.
   */
  public FeedCategoriesRepository_Factory(Provider provider, Provider provider2, Provider provider3) {
    this.feedCategoryRemoteDataSourceProvider = provider;
    this.feedCategoryLocalDataSourceProvider = provider2;
    this.cysaTraLocalDataSourceProvider = provider3;
  }

  public static FeedCategoriesRepository_Factory create(Provider provider, Provider provider2, Provider provider3) {
    return new FeedCategoriesRepository_Factory(provider, provider2, provider3);
  }

  public static FeedCategoriesRepository newInstance(FeedCategoryRemoteDataSource feedCategoryRemoteDataSource, FeedCategoryLocalDataSource feedCategoryLocalDataSource, CysaTraLocalDataSource cysaTraLocalDataSource) {
    return new FeedCategoriesRepository(feedCategoryRemoteDataSource, feedCategoryLocalDataSource, cysaTraLocalDataSource);
  }

  @Override
  public FeedCategoriesRepository get() {
    // The three providers are read in constructor-argument order, each result cast to the type
    // newInstance expects.
    return newInstance((FeedCategoryRemoteDataSource) this.feedCategoryRemoteDataSourceProvider.get(), (FeedCategoryLocalDataSource) this.feedCategoryLocalDataSourceProvider.get(), (CysaTraLocalDataSource) this.cysaTraLocalDataSourceProvider.get());
  }
}
