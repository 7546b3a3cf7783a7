package com.valbeto.features.newsfeed.categoires.data.repository;

import Qh.b_2;
import Qh.d_2;

import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.CysaTraLocalDataSource;
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource;
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoryRemoteDataSource;

/**
 * The fields are declared in a different order from the constructor parameters. Match providers by
 * name, not by their position in this list.
 */
public final class FeedCategoriesRepository_Factory implements b_2 {
  private final d_2 cysaTraLocalDataSourceProvider;
  private final d_2 feedCategoryLocalDataSourceProvider;
  private final d_2 feedCategoryRemoteDataSourceProvider;

  /**
   * Parameter order is remote, local, then category preference. create and every caller must pass
   * the providers in this order.
   */
  public FeedCategoriesRepository_Factory(d_2 provider, d_2 provider2, d_2 provider3) {
    this.feedCategoryRemoteDataSourceProvider = provider;
    this.feedCategoryLocalDataSourceProvider = provider2;
    this.cysaTraLocalDataSourceProvider = provider3;
  }

  public static FeedCategoriesRepository_Factory create(d_2 provider, d_2 provider2, d_2 provider3) {
    return new FeedCategoriesRepository_Factory(provider, provider2, provider3);
  }

  public static FeedCategoriesRepository newInstance(FeedCategoryRemoteDataSource feedCategoryRemoteDataSource, FeedCategoryLocalDataSource feedCategoryLocalDataSource, CysaTraLocalDataSource cysaTraLocalDataSource) {
    return new FeedCategoriesRepository(feedCategoryRemoteDataSource, feedCategoryLocalDataSource, cysaTraLocalDataSource);
  }

  @Override
  public FeedCategoriesRepository get() {
    // Arguments follow the newInstance order of remote, local, then preference. Reordering them
    // breaks the casts.
    return newInstance((FeedCategoryRemoteDataSource) this.feedCategoryRemoteDataSourceProvider.get(), (FeedCategoryLocalDataSource) this.feedCategoryLocalDataSourceProvider.get(), (CysaTraLocalDataSource) this.cysaTraLocalDataSourceProvider.get());
  }
}
